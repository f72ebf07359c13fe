/*
 * Supplies fixed composable lambdas for a plans screen and a send-to-chat screen: BackBar headers
 * titled "Plans" and "Send to a chat", plus two list-item bodies. lambda2 and lambda3 take a
 * LazyItemScope receiver, so they run only as item content of a lazy list. lambda2 emits a sized
 * layout node that holds K3_2.b(), and lambda3 shows an EmptyState with a hint.
 */
package com.dranevia.social.ui.landfall

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import c1.b_2
import c1.n_2
import M0.K3_2
import Q0.q_2
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.home.ComposeHelpers

internal object PlansScreenLambdas {

    internal val lambda1: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            BackBar("Plans")
        }

    internal val lambda2: @Composable LazyItemScope.() -> Unit =
        @androidx.compose.runtime.Composable {
            // Full-width, 200-high centered box with a progress indicator.
            val modifier = c_2.g(c_2.e(n_2.b, 1.0f), 200)
            // The measure policy comes from t0.q_2.e with b_2.g0 and false, and it is the first
            // value written into the node below.
            val measurePolicy = t0.q_2.e(b_2.g0, false)
            val composer = currentComposer as q_2
            // The key hash is captured before the node is set up so it can be compared with
            // composer.M() afterwards.
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materialized = c1.a_2.d(composer, modifier)
            val constructor = A1.k_2.b
            val applier = composer.a
            composer.a0()
            // When composer.O is true, the node is created through composer.m with the
            // constructor; otherwise composer.j0() is called.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            Q0.d_2.d0(A1.k_2.f, composer, measurePolicy)
            Q0.d_2.d0(A1.k_2.e, composer, localMap)
            val setCompositeKeyHash = A1.k_2.g
            // The hash is rewritten through ComposeHelpers only when composer.O is set or the
            // stored hash differs from the captured one.
            if (composer.O || composer.M() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Q0.d_2.d0(A1.k_2.d, composer, materialized)
            // K3_2.b() is called after all three node fields are written and before
            // composer.q(true) closes the sequence that composer.a0() opened.
            K3_2.b()
            composer.q(true)
        }

    internal val lambda3: @Composable LazyItemScope.() -> Unit =
        @androidx.compose.runtime.Composable {
            EmptyState(
                title = "No plans yet",
                hint = "Tap + in any chat, then Plan something, to send friends a date.",
            )
        }

    internal val lambda4: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            BackBar("Send to a chat")
        }
}
