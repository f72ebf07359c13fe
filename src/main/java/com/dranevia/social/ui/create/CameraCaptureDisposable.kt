/*
 * Cleans up when the effect leaves composition: it clears the alive flag, closes any active
 * recording while swallowing failures from close, and then hands the future to CamGuard.release.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CameraCaptureDisposable(
    val alive: Ref.BooleanRef,
    val composeStateHolder: DisposableEffectScope,
    val future: x5.t_2,
    val recording: MutableState<W.E_2?>,
) : DisposableEffectResult {
    override fun dispose() {
        alive.element = false
        runCatching { recording.value?.close() }
        CamGuard.release(future)
    }
}
