/*
 * Undoes a lifecycle observer registration when the returning effect leaves composition, so the
 * observer stops getting events from owner.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Removes the lifecycle observer from [owner] when the effect leaves composition. */
internal class LifecycleObserverDisposable(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() { owner.lifecycle.removeObserver(observer) }
}
