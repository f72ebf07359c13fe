/*
 * Builds the Compose content transform used when one screen replaces another, choosing enter and
 * exit animations from the look's animation style and the navigation direction. transition clamps
 * the look's speed and passes it to scaled, so every tween duration stretches or shrinks by the
 * same factor. The gentle flag bypasses the style entirely. Forward and backward moves mirror each
 * other through a sign applied to the slide offsets.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

object U3Motion {

    // Scales a base duration by the look's animation speed.
    private fun scaled(speed: Float, millis: Int): Int = (millis * speed).toInt()

    /**
     * When gentle is true the look is ignored and a fixed 90 ms crossfade is returned, not scaled
     * by speed.
     */
    fun transition(forward: Boolean, gentle: Boolean, look: U3Look): ContentTransform {
        if (gentle) {
            return (fadeIn(tween(90)) togetherWith fadeOut(tween(90)))
        }
        // Speed multiplies durations, so higher is slower: 3.0 clamps to 2.5 and turns a 200 ms
        // fade into 500 ms, while 0.1 clamps to 0.4 and gives 80 ms.
        val speed = look.animSpeed.coerceIn(0.4f, 2.5f)
        // The offset lambdas receive the full width or height in pixels. With dir = 1 on a 1080 px
        // wide screen, dir * it / 6 starts the new content 180 px to the right; with dir = -1 it
        // starts 180 px to the left.
        val dir = if (forward) 1 else -1
        return when (look.anim) {
            AnimStyle.Fade -> (fadeIn(tween(scaled(speed, 200))) togetherWith
                fadeOut(tween(scaled(speed, 150))))
            // Going forward, the new content grows from 92% while the old grows to 104% as it
            // fades. Going back, the new content shrinks from 106% and the old shrinks to 94%.
            AnimStyle.Zoom -> if (forward) {
                (scaleIn(tween(scaled(speed, 260)), .92f) + fadeIn(tween(scaled(speed, 220))) togetherWith
                    (scaleOut(tween(scaled(speed, 220)), 1.04f) + fadeOut(tween(scaled(speed, 160)))))
            } else {
                (scaleIn(tween(scaled(speed, 260)), 1.06f) + fadeIn(tween(scaled(speed, 220))) togetherWith
                    (scaleOut(tween(scaled(speed, 220)), .94f) + fadeOut(tween(scaled(speed, 160)))))
            }
            AnimStyle.Snappy -> (slideInHorizontally(tween(scaled(speed, 150))) { dir * it / 6 } +
                fadeIn(tween(scaled(speed, 110))) togetherWith
                fadeOut(tween(scaled(speed, 80))))
            // A spring has no duration, so speed scales stiffness by 1 / speed². Speed 2 gives
            // stiffness 100, which is slower, and speed 0.5 gives 1600; the damping ratio stays at
            // 0.62.
            AnimStyle.Bouncy -> (slideInHorizontally(spring(0.62f, 400f / (speed * speed))) { dir * it / 4 } +
                fadeIn(tween(scaled(speed, 180))) togetherWith
                fadeOut(tween(scaled(speed, 140))))
            // Going back, the incoming screen only fades in while the outgoing one slides down by
            // a sixth of its height and fades out.
            AnimStyle.Rise -> if (forward) {
                (slideInVertically(tween(scaled(speed, 300), easing = FastOutSlowInEasing)) { it / 6 } +
                    fadeIn(tween(scaled(speed, 240))) togetherWith
                    fadeOut(tween(scaled(speed, 140))))
            } else {
                (fadeIn(tween(scaled(speed, 220))) togetherWith
                    (slideOutVertically(tween(scaled(speed, 260))) { it / 6 } +
                        fadeOut(tween(scaled(speed, 200)))))
            }
            // Going back, the new screen enters from a fifth of the width on the left while the
            // old one slides a fifth to the right.
            AnimStyle.Standard -> if (forward) {
                (slideInHorizontally(tween(scaled(speed, 260))) { it / 5 } +
                    fadeIn(tween(scaled(speed, 220))) togetherWith
                    fadeOut(tween(scaled(speed, 120))))
            } else {
                (slideInHorizontally(tween(scaled(speed, 260))) { -it / 5 } +
                    fadeIn(tween(scaled(speed, 220))) togetherWith
                    (slideOutHorizontally(tween(scaled(speed, 220))) { it / 5 } +
                        fadeOut(tween(scaled(speed, 160)))))
            }
            // The old content drifts a twelfth of the width opposite to dir while the new one
            // comes in from an eighth on the dir side.
            AnimStyle.Gentle -> (slideInHorizontally(tween(scaled(speed, 440), easing = FastOutSlowInEasing)) { dir * it / 8 } +
                fadeIn(tween(scaled(speed, 400))) togetherWith
                (slideOutHorizontally(tween(scaled(speed, 380))) { -dir * it / 12 } +
                    fadeOut(tween(scaled(speed, 300)))))
        }
    }
}
