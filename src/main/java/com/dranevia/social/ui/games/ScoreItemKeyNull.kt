/*
 * Key selector that gives every score a null key.
 */
package com.dranevia.social.ui.games

object ScoreItemKeyNull : Function1<WaveScore, Any?> {
    override fun invoke(item: WaveScore) = null
}
