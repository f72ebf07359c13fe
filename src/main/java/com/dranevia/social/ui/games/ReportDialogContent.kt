/*
 * Renders a button whose click launches a coroutine in the caller's scope that hands the game,
 * both state holders, the context and onDone to submitReport. The reason and note go over as
 * MutableState holders rather than strings, so submitReport gets the holders themselves, not the
 * values they had when the button was composed.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Confirm button of the report dialog: submits the chosen reason and note in the given scope.
class ReportDialogContent(
    private val scope: CoroutineScope,
    private val game: WaveGame,
    private val ctx: Context,
    private val onDone: (Boolean) -> Unit,
    private val reason: MutableState<String>,
    private val text: MutableState<String>,
) : @Composable () -> Unit {
    companion object {
        /**
         * Returns as soon as the coroutine is started, so the click handler never waits for the
         * submission; any result reaches the caller only through the onDone passed along.
         */
        fun launchReport(scope: CoroutineScope, game: WaveGame, reason: MutableState<String>, text: MutableState<String>, ctx: Context, onDone: (Boolean) -> Unit) {
            scope.launch {
                submitReport(game, reason, text, ctx, onDone)
            }
        }
    }
    @Composable
    override operator fun invoke() {
        TextButton(onClick = { launchReport(scope, game, reason, text, ctx, onDone) }) {
            Text("Report")
        }
    }

}
