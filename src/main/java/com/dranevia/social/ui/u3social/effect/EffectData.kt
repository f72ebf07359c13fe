/*
 * Helpers for the effect screens: an error-message mapper, Compose state holders for lifecycle, a
 * per-frame clock and an entry envelope, a layout visibility modifier and a post opener. The clock
 * and the envelope keep their state across recompositions with remember and drive it from a
 * LaunchedEffect keyed on their inputs, so a changed key cancels the running coroutine and starts
 * a fresh one.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/**
 * A 403 ApiException gets a fixed beta message; every other throwable goes through friendly.
 */
fun Throwable.effectMessage(): String =
    if (this is ApiException && code == 403) "This beta isn't on for your account"
    else friendly(this)

/** True while the current lifecycle is at least [Lifecycle.State.RESUMED]. */
@Composable
fun rememberResumed(): Boolean {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val state by lifecycle.currentStateFlow.collectAsState()
    return state.isAtLeast(Lifecycle.State.RESUMED)
}

/** Seconds elapsed while [running], advanced once per frame; each frame's step is capped
 *  at 0.1s so a stall doesn't make it jump. */
@Composable
fun rememberClock(running: Boolean): State<Float> {
    val clock = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(running) {
        // Stopping cancels the loop but keeps the value, so the clock resumes from where it paused
        // rather than from zero.
        if (!running) return@LaunchedEffect
        // Awaiting one frame just to seed last keeps the first step from being measured against
        // the nanosecond origin.
        var last = withFrameNanos { it }
        while (true) {
            withFrameNanos { now ->
                clock.floatValue += ((now - last) / 1_000_000_000f).coerceAtMost(0.1f)
                last = now
            }
        }
    }
    return clock
}

/** Eased 0→1 envelope. Honours [reduce] (jumps to the end) and resets when [active]
 *  flips off (jumps to the start); [delayMs] staggers siblings. */
@Composable
fun rememberEnter(
    active: Boolean, delayMs: Int = 0, reduce: Boolean, durationMs: Int = 650,
): State<Float> {
    val a = remember { Animatable(0f) }
    // delayMs and durationMs are not keys, so changing only them does not restart the animation.
    LaunchedEffect(active, reduce) {
        if (!active) a.snapTo(0f)
        else if (reduce) a.snapTo(1f)
        else a.animateTo(1f, tween(durationMs, delayMillis = delayMs, easing = FastOutSlowInEasing))
    }
    return a.asState()
}

/** Reports whether the element is laid out in the window at more than a pixel in each
 *  dimension (so a zero-size pass doesn't count). */
fun Modifier.onScreen(onChange: (Boolean) -> Unit): Modifier =
    this.onGloballyPositioned { c ->
        val s = c.boundsInWindow()
        // The check is strictly greater than one, so a 1×1 bound reports false too.
        onChange(s.width > 1f && s.height > 1f)
    }

/** Seeds the feed cache with the post, then opens it in the shorts player or the detail screen. */
fun openPost(p: Post) {
    Feeds.cache(p)
    // A short opens the player with a one-item list holding only its own id.
    Nav.push(if (p.isShort) Screen.ShortsPlayer(p.id, listOf(p.id)) else Screen.PostDetail(p.id))
}
