/*
 * Creates a text-to-speech engine on the application context and speaks through it once the engine
 * reports success. Later calls reuse the ready engine.
 */
package com.dranevia.social.ui.u5b

import android.content.Context
import android.speech.tts.TextToSpeech
import com.dranevia.social.ui.common.toast

/** Reads text aloud with Android's on-device text-to-speech engine. */
object ReadAloud {
    private var tts: android.speech.tts.TextToSpeech? = null
    private var ready = false

    fun speak(context: Context, text: String) {
        val app = context.applicationContext
        if (tts != null && ready) {
            speakGo(text)
            return
        }
        // The first text is spoken from the init callback. On failure a toast is shown and ready
        // stays false, so the next call builds a new engine.
        tts?.shutdown()
        tts = null
        var engine: TextToSpeech? = null
        engine = TextToSpeech(app) { status ->
            if (tts === engine) {
                ready = status == TextToSpeech.SUCCESS
                if (ready) speakGo(text) else toast(app, "No text-to-speech voice on this phone")
            }
        }
        tts = engine
    }

    private fun speakGo(text: String) {
        // Only the first 3000 characters are spoken, and QUEUE_FLUSH cuts off any speech already
        // playing.
        tts?.speak(text.take(3000), android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, "ripple-read")
    }

    fun stop() {
        runCatching { tts?.stop() }
    }
}
