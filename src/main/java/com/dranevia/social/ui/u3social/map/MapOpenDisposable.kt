/*
 * Clears RippleLive's map-open flag when the owning effect is disposed.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.runtime.DisposableEffectResult

internal class MapOpenDisposable : DisposableEffectResult {
    override fun dispose() {
        RippleLive.mapOpen = false
    }
}
