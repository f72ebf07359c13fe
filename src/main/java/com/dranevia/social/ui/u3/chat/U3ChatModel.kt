/*
 * Holds the fixed chat data. It has named reaction sets of six emoji each, a separate default row
 * of reactions, and the default phrases that each name a screen effect. Congrats and
 * congratulations are listed as separate phrases that share one effect. A composable route passes
 * a page and its argument on to U3ChatPages.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.runtime.Composable

// ══════════════════════════════════════════════════════════════════════
//  CONSTANTS
// ══════════════════════════════════════════════════════════════════════

val REACTION_SETS: List<Pair<String, List<String>>> = listOf(
    "Classic" to listOf("❤️", "😂", "😮", "😢", "🔥", "👍"),
    "Ocean"   to listOf("🌊", "🐬", "🐚", "🦀", "🐙", "🫧"),
    "Love"    to listOf("❤️", "🥰", "😍", "💕", "😘", "💖"),
    "Hype"    to listOf("🔥", "💯", "🙌", "🎉", "🤯", "🚀"),
    "Calm"    to listOf("🙏", "😌", "🌿", "☕", "🌙", "✨"),
    "Study"   to listOf("✅", "🤔", "📚", "👀", "⏰", "💡"),
)

/**
 * This row has six emoji, the same length as each named set, but it carries no name.
 */
val RIPPLE_REACTIONS = listOf("🌊", "❤️", "😂", "😮", "😢", "👍")

// ══════════════════════════════════════════════════════════════════════
//  SURGE WORDS
// ══════════════════════════════════════════════════════════════════════

val DEFAULT_SURGE: List<SurgeWord> = listOf(
    SurgeWord(phrase = "happy birthday",  effect = "confetti"),
    SurgeWord(phrase = "congrats",        effect = "fireworks"),
    SurgeWord(phrase = "congratulations", effect = "fireworks"),
    SurgeWord(phrase = "love you",        effect = "hearts"),
    SurgeWord(phrase = "good night",      effect = "stars"),
    SurgeWord(phrase = "let it snow",     effect = "snow"),
    SurgeWord(phrase = "happy new year",  effect = "fireworks"),
    SurgeWord(phrase = "bon voyage",      effect = "shoal"),
)
