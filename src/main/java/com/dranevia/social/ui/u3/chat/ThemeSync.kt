/*
 * Pushes one chat's bubble style to the server as its shared theme. push reads the prefs on the
 * calling thread. One background coroutine then sends either the resolved style or a null theme.
 * Once that put returns, it calls Kicks.kick with the chat's key.
 */
package com.dranevia.social.ui.u3.chat

import com.dranevia.social.data.Api
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.jsonToAny
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// Shares this chat's bubble style with the server while sharing is on for the
// chat, or clears it when off. A newer push cancels one still running; any
// failure is swallowed.
object ThemeSync {
    /**
     * With encodeDefaults off, SharedTide fields left at their defaults are left out of the sent
     * JSON.
     */
    internal val json = Json { encodeDefaults = false }
    private var job: Job? = null
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO,
    )

    fun push(chatId: String) {
        // The prefs are read before launching, so the request reflects the settings at call time
        // and ignores any edits made while it runs.
        val p = SettingsStore.value.u3chat
        val on = chatId in p.sharing
        job?.cancel()
        job = scope.launch {
            runCatching {
                if (!on) {
                    Api.putJson("/v1/chats/$chatId/theme", mapOf("theme" to null))
                } else {
                    // A style set for this chat wins; otherwise the global style is what gets
                    // shared.
                    val tide = p.chatStyles[chatId] ?: p.style
                    val el = json.encodeToJsonElement(SharedTide.serializer(), SharedTide(style = tide))
                    Api.putJson("/v1/chats/$chatId/theme", mapOf("theme" to jsonToAny(el)))
                }
                Kicks.kick("chat:$chatId")
            }
        }
    }
}
