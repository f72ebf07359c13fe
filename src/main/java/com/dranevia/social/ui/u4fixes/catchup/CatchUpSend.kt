/*
 * Effect ids map to an emoji for display, playMine fires an effect on the sender's side, and send
 * posts one text message and then kicks the chat and chat-list keys.
 */
package com.dranevia.social.ui.u4fixes.catchup

import com.dranevia.social.data.Api
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.u3.chat.U3Effects

object CatchUpSend {
    // Static effect-id → emoji.
    private val EMOJI: Map<String, String> = mapOf(
        "waves" to "\uD83C\uDF0A",
        "bubbles" to "\uD83E\uDEE7",
        "confetti" to "\uD83C\uDF8A",
        "fireworks" to "\uD83C\uDF86",
        "ping" to "\uD83D\uDCE1",
        "hearts" to "\uD83D\uDC97",
        "stars" to "\u2728",
        "snow" to "\u2744\uFE0F",
        "petals" to "\uD83C\uDF38",
        "sparkles" to "\uD83D\uDCAB",
        "balloons" to "\uD83C\uDF88",
        "shoal" to "\uD83D\uDC1F",
    )

    /**
     * Unknown ids fall back to the same value as "stars".
     */
    fun emoji(id: String): String = EMOJI[id] ?: "\u2728"

    // A sent effect the sender sees fired too. Thin delegate to U3Effects.
    fun playMine(effect: String) {
        U3Effects.play(effect)
    }

    suspend fun send(
        chatId: String,
        text: String,
        replyTo: Map<String, Any>?,
        effect: String?,
        silent: Boolean,
    ) {
        // Optional fields appear only when set: a null replyTo or effect and a false silent are
        // left out rather than sent.
        Api.post("/v1/chats/$chatId/messages", buildMap<String, Any> {
            put("id", Ops.newId("messages"))
            put("type", "text")
            put("text", text)
            if (replyTo != null) put("replyTo", replyTo)
            if (effect != null) put("effect", effect)
            if (silent) put("silent", true)
        })
        // Kicks run only after the post returns, so a failing post signals neither key.
        Kicks.kick("chat:$chatId"); Kicks.kick("chats")
    }
}
