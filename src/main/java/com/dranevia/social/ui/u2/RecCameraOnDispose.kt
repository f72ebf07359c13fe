/*
 * Cleanup for a Compose disposable effect: it clears the shared alive flag, closes any open
 * recording, then hands future to CamGuard.release.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import androidx.camera.lifecycle.ProcessCameraProvider
import com.dranevia.social.ui.engage.RecCtl
import com.google.common.util.concurrent.ListenableFuture

class RecCameraOnDispose(private val alive: Ref.BooleanRef, private val ctl: RecCtl, private val future: ListenableFuture<ProcessCameraProvider>) :
    DisposableEffectResult {
    override fun dispose() {
        alive.element = false
        ctl.rec?.close()
        com.dranevia.social.ui.create.CamGuard.release(future)
    }
}
