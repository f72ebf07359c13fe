/*
 * Gathers the shared motion settings: easing curves, a tween factory, spring factories and tuning
 * constants. The generic functions build a new spec on every call, so one preset can animate any
 * value type. `offset` is the exception: it is a single stored spec typed for `j`.
 */
package com.dranevia.social.ui.liquid

import W1.j
import W1.k_2

import n0.B_2
import n0.V_2
import n0.v_2

/**
 * Shared motion vocabulary: spring presets for interactive / physical motion, time-based tween presets
 * with shared easings for transitions that must resolve, and the tuning constants that go with them.
 */
object LiquidMotion {
    /** Shared easing for resolving tweens. */
    val EaseOut = v_2(0.22f, 1f, 0.36f, 1f)
    /**
     * This second easing takes the same four-value form as `EaseOut` but with different values.
     * `fade` uses only `EaseOut`.
     */
    val EaseInOut = v_2(0.45f, 0f, 0.15f, 1f)

    /** A resolving fade using [EaseOut]. */
    fun <T> fade(durationMs: Int = 220): B_2<T> = n0.e_2.s(durationMs, 0, EaseOut, 2)

    // ── Springs (interactive / physical) ──────────
    /** Spring for IntOffset motion, settling within one pixel. */
    val offset: B_2<j> = V_2(0.82f, 420f, k_2.c(1, 1))
    /** Bouncy spring: damping ratio 0.68, stiffness 380. */
    fun <T> bouncy(): B_2<T> = n0.e_2.r(0.68f, 380f, null, 4)
    /** Underdamped spring: 0.80, 300. */
    fun <T> fluid(): B_2<T> = n0.e_2.r(0.80f, 300f, null, 4)
    /** Press dip-down — instant response (stiffness 10000). */
    fun <T> press(): B_2<T> = n0.e_2.r(1f, 10_000f, null, 4)
    /** Release rebound — underdamped overshoot. */
    fun <T> release(): B_2<T> = n0.e_2.r(0.55f, 420f, null, 4)
    /** Settle / snap back to rest. */
    fun <T> snappy(): B_2<T> = n0.e_2.r(0.86f, 520f, null, 4)

    /** Edit-mode jiggle: tilt amplitude (degrees) and period of one cycle (ms). */
    const val EditJiggleDeg = 1.6f
    /**
     * At 260 ms per cycle, the jiggle repeats about 3.8 times each second (1000 / 260).
     */
    const val EditJiggleMs = 260

    /** Press-and-hold → spread. */
    const val PressScale = 0.90f
    const val FlingVelocity = 900f
    const val HomeZoomOut = 0.92f

    const val RippleMs = 1400
}
