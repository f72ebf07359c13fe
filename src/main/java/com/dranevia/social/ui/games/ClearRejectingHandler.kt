/*
 * Clears the pending rejection pair that RejectSelectAction sets.
 */
package com.dranevia.social.ui.games

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ClearRejectingHandler(private val rejecting: MutableState<Pair<String, String>?>) : () -> Unit {
    override fun invoke() {
        rejecting.value = null
    }
}

/**
 * The handler is remembered without keys, so it keeps writing to the state object from the first
 * composition.
 */
@Composable
private fun ClearRejectingButton(rejecting: MutableState<Pair<String, String>?>) {
    TextButton(onClick = remember { ClearRejectingHandler(rejecting) }) {}
}
