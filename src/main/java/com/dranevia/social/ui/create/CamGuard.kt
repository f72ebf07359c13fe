/*
 * Guards CameraX use on a camera screen. withProvider fetches the provider and runs the bind only
 * while the screen is still alive, watch turns camera state errors into short user-facing reasons,
 * and release unbinds everything. The future that withProvider returns is the one that release
 * later takes. has treats a failing lens lookup as no lens.
 */
package com.dranevia.social.ui.create

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.dranevia.social.data.CrashReporter

/**
 * Helpers that keep CameraX from binding to, or reporting on, a camera screen that is already gone.
 */
object CamGuard {

    /** Whether [owner] can still take a camera bind. */
    fun alive(owner: LifecycleOwner): Boolean =
        owner.lifecycle.currentState != Lifecycle.State.DESTROYED

    /** Whether [provider] has a camera for [sel]; a failing lookup counts as none. */
    fun has(provider: ProcessCameraProvider, sel: CameraSelector): Boolean =
        runCatching { provider.hasCamera(sel) }.getOrDefault(false)

    /** Unbinds everything once the provider [future] has resolved; failures are ignored. */
    fun release(future: ListenableFuture<ProcessCameraProvider>) {
        // Calling get on an unresolved future would block the caller, so a provider that is still
        // loading is left alone. A failing get or unbindAll is swallowed by runCatching.
        if (future.isDone) {
            runCatching { future.get().unbindAll() }
        }
    }

    /**
     * Replaces any earlier state observer of [owner] on [camera] and reports errors that are not
     * recoverable, or that closed the camera, to [onFatal] as a short user-facing reason.
     */
    fun watch(camera: Camera?, owner: LifecycleOwner, onFatal: (String) -> Unit) {
        if (camera == null) return
        // Dropping earlier observers first keeps repeated watch calls for the same owner from
        // stacking observers, which would call onFatal more than once for one error.
        camera.cameraInfo.cameraState.removeObservers(owner)
        camera.cameraInfo.cameraState.observe(owner) { state ->
            val error = state.error ?: return@observe
            val code = error.code
            // Only these three codes count as recoverable. Any other code, such as a disabled
            // camera, is fatal even while the camera stays open.
            val recoverable = code == CameraState.ERROR_CAMERA_IN_USE ||
                code == CameraState.ERROR_MAX_CAMERAS_IN_USE ||
                code == CameraState.ERROR_OTHER_RECOVERABLE_ERROR
            // A recoverable error still reaches onFatal once the camera has closed. For example,
            // ERROR_CAMERA_IN_USE with type CLOSED gives "Another app is using the camera."
            if (!recoverable || state.type == CameraState.Type.CLOSED) {
                onFatal(
                    when (code) {
                        CameraState.ERROR_MAX_CAMERAS_IN_USE,
                        CameraState.ERROR_CAMERA_IN_USE -> "Another app is using the camera."
                        CameraState.ERROR_CAMERA_DISABLED -> "The camera is turned off on this phone (device policy or privacy switch)."
                        CameraState.ERROR_DO_NOT_DISTURB_MODE_ENABLED -> "The camera can't open while Do Not Disturb blocks it."
                        else -> "The camera stopped responding."
                    }
                )
            }
        }
    }

    /**
     * Fetches the camera provider and hands it to [bind] on the main thread, but only while
     * [alive] still holds; a failing bind is reported and passed to [onError].
     */
    fun withProvider(
        ctx: Context,
        alive: () -> Boolean,
        onError: (Throwable) -> Unit,
        bind: (ProcessCameraProvider) -> Unit,
    ): ListenableFuture<ProcessCameraProvider> {
        val future = ProcessCameraProvider.getInstance(ctx)
        future.addListener({
            // The listener runs on the main executor once the future resolves. If alive is false
            // by then, nothing is bound and no error is reported.
            if (!alive()) return@addListener
            try {
                bind(future.get())
            } catch (e: Throwable) {
                CrashReporter.note(ctx, "camera bind", e)
                onError(e)
            }
        }, ctx.mainExecutor)
        return future
    }
}
