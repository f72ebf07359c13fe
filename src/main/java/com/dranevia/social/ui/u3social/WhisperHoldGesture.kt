/*
 * Calls WhisperDemo$lambda$99 with held and true, suspends in d() on the scope, then calls it
 * again with false.
 */
package com.dranevia.social.ui.u3social

import Q0.b0_2
import i1.c_2
import q0.h0_2
import q0.k0_2

/** Marks [held] while the press lasts and clears it once the pointer is released. */
internal suspend fun whisperHoldGesture(
    held: b0_2,
    scope: h0_2,
    offset: c_2,
) {
    U3BetaHubKt.`WhisperDemo$lambda$99`(held, true)
    (scope as k0_2).d()
    U3BetaHubKt.`WhisperDemo$lambda$99`(held, false)
}
