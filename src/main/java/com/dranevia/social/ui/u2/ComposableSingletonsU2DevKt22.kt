/*
 * Emits DAU, WAU and MAU stat tiles from the u map, each formatted through devNum and given the
 * caller's modifier.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposableSingletonsU2DevKt22(private val u: Map<*, *>?) {
    val content: @Composable (Modifier) -> Unit = { m ->
        DevStat("DAU", devNum(u?.get("dau")).toString(), m)
        DevStat("WAU", devNum(u?.get("wau")).toString(), m)
        DevStat("MAU", devNum(u?.get("mau")).toString(), m)
    }
}
