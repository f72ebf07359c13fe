/*
 * Wraps a nonce counter as a no-argument callback that adds one on each call.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.MutableIntState

/** `() -> Unit` that increments [nonce]. */
internal class EngageLogNonceIncrement(private val nonce: MutableIntState) : () -> Unit {
    override fun invoke() { nonce.intValue++ }
}
