/*
 * Picks the full-screen effect a message triggers and publishes the one playing into a single-slot
 * state flow. An attached effect id is used if it is known; otherwise a keyword rule is matched
 * against the plain, lowercased text. play claims the slot only when it is empty, and done frees
 * it only when the start time still matches.
 */
package com.dranevia.social.ui.u3.chat

import com.dranevia.social.data.Message
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.custom.ChatMarkup
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Screen effects: a full-screen burst played when a message carries an
 * effect or contains a keyword, either on arrival or when it is sent.
 *
 * Only one burst plays at a time. New ones during an active burst are
 * dropped rather than queued.
 */
object U3Effects {

    const val DURATION_MS = 2_200

    /**
     * The burst currently playing: effect id + its start time in nanoseconds.
     * Conflated to one slot: only a single burst plays at a time.
     */
    val current = MutableStateFlow<Pair<String, Long>?>(null)

    /** Clears [current] if the burst that started at [startNanos] is still the one playing. */
    internal fun done(startNanos: Long) {
        // Matching on the start time, not the id, means a late finish from an earlier burst cannot
        // clear a newer burst of the same effect.
        if (current.value?.second == startNanos) current.value = null
    }

    /**
     * The effect a message triggers, if any. An explicitly attached effect
     * always beats a keyword match.
     */
    fun effectOf(m: Message): String? {
        if (m.deleted) return null
        (m.x["effect"] as? String)?.takeIf { it in U3EffectArt.ids }?.let { return it }
        // Non-text messages pass null here, so they never trigger a keyword effect.
        return keywordFor(m.text.takeIf { m.type == "text" })
    }

    /** Effects are on in the chat settings and reduced motion is off. */
    fun enabled(): Boolean {
        val value = SettingsStore.value
        return value.u3chat.effects && !value.a11y.reduceMotion
    }

    /** Effect id whose keyword appears in [text], or null. */
    fun keywordFor(text: String?): String? {
        // Text longer than 600 characters is never scanned.
        if (text.isNullOrBlank() || text.length > 600) return null
        val cfg = SettingsStore.value.u3chat
        if (!cfg.surgeOn) return null
        val haystack = ChatMarkup.plain(text).lowercase()
        return cfg.surge.firstOrNull { rule ->
            val phrase = rule.phrase.trim().lowercase()
            // The phrase must sit between text edges or non-letter, non-digit characters. So "wow"
            // matches "wow!" but not "wowzers". Phrases shorter than two characters after trimming
            // never match, and the first matching rule in list order wins.
            phrase.length >= 2 && Regex("(^|[^\\p{L}\\p{N}])${Regex.escape(phrase)}($|[^\\p{L}\\p{N}])")
                .containsMatchIn(haystack)
        }?.effect
    }

    /** Plays the keyword effect of text the user is sending. */
    fun onSend(text: String) {
        keywordFor(text)?.let { play(it) }
    }

    /**
     * Play [effect] now. A no-op while one is already running, or (unless
     * [force]) when the feature is off.
     */
    fun play(effect: String, force: Boolean = false) {
        if (!force && !enabled()) return
        if (effect !in U3EffectArt.ids) return
        // Setting the slot only when it is null keeps the running burst when play is called again,
        // which is how new bursts get dropped.
        current.compareAndSet(null, effect to System.nanoTime())
    }
}
