/*
 * Maps a page key to the composable that renders it. A key with the "chat/" prefix hands the rest
 * of the key and the argument to the chat route. An empty key or "hub" shows the hub. Other known
 * keys each pick one page, with canvas-edit defaulting a blank argument to "all", and any unknown
 * key renders a not-found state naming it.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.runtime.Composable

import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u3.*
import com.dranevia.social.ui.u3.chat.U3ChatRoute
import com.dranevia.social.ui.u4.SeaGlassPage

@Composable
fun U3Route(page: String, arg: String) {
    when {
        // "chat/42" becomes U3ChatRoute("42", arg). This check runs first, so chat keys never
        // reach the fixed page list below.
        page.startsWith("chat/") -> U3ChatRoute(page.removePrefix("chat/"), arg)
        page == "hub" -> U3HubPage()
        page.isEmpty() -> U3HubPage()
        else -> when (page) {
            "type" -> U3TypePage()
            "shape" -> U3ShapePage()
            "motion" -> U3MotionPage()
            "nav" -> U3NavPage()
            "canvas" -> U3CanvasListPage()
            "canvas-edit" -> U3CanvasEditPage(arg.ifBlank { "all" })
            "accents" -> U3AccentsPage()
            "daynight" -> U3DayNightPage()
            "looks" -> U3LooksPage()
            "a11y" -> U3A11yPage()
            "glass" -> SeaGlassPage()
            else -> EmptyState("Not found", page)
        }
    }
}
