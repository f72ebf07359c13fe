/*
 * Holds one screen waiting to be opened, set directly or from a push payload; screen is Compose
 * state, so readers recompose when it changes.
 */
package com.dranevia.social.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.data.Api
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object Pending {
    var screen by mutableStateOf<Screen?>(null)

    fun open(s: Screen) {
        this.screen = s
    }

    fun fromPush(type: String, json: String?) {
        // Missing, malformed or non-object JSON gives null, so every lookup is null and
        // Notifications opens.
        val obj = runCatching { Api.json.parseToJsonElement(json ?: "{}") as JsonObject }.getOrNull()
        fun v(k: String) = (obj?.get(k) as? JsonPrimitive)?.content

        open(
            when {
                // Keys are checked in this order, so a payload with both chat and post opens the
                // chat.
                v("chat") != null -> Screen.Chat(v("chat")!!)
                v("post") != null -> Screen.PostDetail(v("post")!!, v("comment"))
                v("user") != null -> Screen.Profile(v("user"))
                v("official") != null -> Screen.PageArg("u5b/official")
                v("bug") != null -> Screen.PageArg("dev/bug", v("bug")!!)
                else -> Screen.Notifications
            }
        )
    }
}
