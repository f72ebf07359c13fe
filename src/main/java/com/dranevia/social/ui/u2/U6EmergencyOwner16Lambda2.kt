/*
 * Confirm button for a dangerous emergency action chosen by the key k, sending the matching EmApi
 * request through ownerAct.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import com.dranevia.social.ui.engage.DevLoaded
import com.dranevia.social.ui.engage.EmApi
import com.dranevia.social.ui.engage.ownerAct
import android.content.Context

internal class U6EmergencyOwner16Lambda2(
    private val k: String,
    private val word: String,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val l: DevLoaded<Map<String, Any?>>,
    private val typed: MutableState<String>,
    private val danger: MutableState<String?>,
) {
    @Composable
    fun Content() {
        // Enabled for "panicoff" with no typing, otherwise only when the trimmed input equals
        // word; clearing danger happens before the request is handed off.
        TextButton(onClick = {
            danger.value = null
            ownerAct(scope, ctx, l, "Done") {
                // "panic" sends on=true and any other non-revoke key, such as "panicoff", sends
                // on=false.
                if (k == "revoke") EmApi.post("/v1/emergency/revoke-sessions", mapOf("confirm" to "REVOKE"))
                else EmApi.post("/v1/emergency/panic-dev", mapOf("on" to (k == "panic")))
            }
        }, enabled = k == "panicoff" || typed.value.trim() == word) {
            Text("Do it")
        }
    }
}
