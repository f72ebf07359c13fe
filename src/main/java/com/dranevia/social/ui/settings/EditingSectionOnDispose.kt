/*
 * Keeps the lifecycle owner and its observer together, so that disposal detaches exactly the
 * observer that was registered on that owner's lifecycle.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

// onDispose result of the lifecycle DisposableEffect: removes the observer again
class EditingSectionOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: androidx.lifecycle.LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
