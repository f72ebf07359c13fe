/*
 * Renders the post-signup overlay by reading OnboardingFlow.stage on each composition and choosing
 * one of three bodies: the codes step, a waiting spinner for the PoW check, or the follow-owner
 * step. The codes step moves the flow to stage 2 and the follow-owner step calls
 * OnboardingFlow.done, both through companion helpers. The injected AuthState is only passed on to
 * the follow-owner step.
 */
package com.dranevia.social.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Pow

/**
 * Post-signup onboarding overlay body — the current onboarding step, or a spinner
 * with a "Checking you're human…" hint while the PoW check is running.
 */
class PostOnboardingOverlayLambda(
    private val state: State<AuthState>,
) {
    @Composable
    operator fun invoke() {
        // Both inset paddings are applied before the scroll, so the scrolling content stays clear
        // of the system bars, and the scroll lets tall steps fit on short screens.
        Column(
            Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
                .verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Stage 2 has no branch of its own and falls into the else case, so finishing the
            // codes step leads straight to the follow-owner step. Any other value not listed here,
            // such as 0, also lands on that step.
            when (OnboardingFlow.stage) {
                1 -> CodesStep(OnboardingFlow.codes, { setStageAction() })
                // -1 = PoW gate still running: a spinner, plus the hint while checking.
                -1 -> Column(Modifier.fillMaxWidth().padding(top = 160.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator()
                    // The spinner appears on its own, and the hint is added beneath it only while
                    // Pow.checking holds true.
                    val checking by Pow.checking.collectAsState()
                    if (checking) {
                        Text("Checking you're human…", Modifier.padding(top = 12.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    }
                }
                // Any other stage: the final follow-owner step, which finishes onboarding.
                else -> FollowOwnerStep(state.value, { doneAction() })
            }
        }
    }

    companion object {
        private fun doneAction() {
            OnboardingFlow.done()
        }

        private fun setStageAction() {
            OnboardingFlow.stage = 2
        }
    }
}
