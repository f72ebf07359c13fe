/*
 * Supplies fixed composable lambdas for the plan-cancellation flow: labels to change, cancel or
 * restore a plan, the confirmation question with its body text, and matching icons. Each lambda is
 * a val in an object, so one instance is created and reused on every recomposition. The only
 * shared state is the EventRepeat vector cached in s_2.g, which lambda7 fills on first use. The
 * destructive label and icon both take their color from deleteColor so they stay in step.
 */
package com.dranevia.social.ui.landfall

import B6.l_2
import M0.g6
import M0.t2_2
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor
import android.support.v4.media.session.b_2
import F.H0
import j1.e0_2
import j1.v_2
import m4.s_2
import o1.G_2
import o1.e_2
import t0.q0_2

internal object LandfallCardLambdas {

    internal val lambda1: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Only text is set, so every other parameter of g6.b keeps its default; the other
            // plain labels here follow the same pattern.
            g6.b(
                text = "Change plan",
            )
        }

    internal val lambda2: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Body copy for the cancel prompt; its promise that the plan can be brought back
            // matches lambda6's label.
            g6.b(
                text = "Everyone in the chat will see it's off. You can bring it back later.",
            )
        }

    internal val lambda3: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The null second argument matches the contentDescription = null that lambda5 passes
            // by name, so this icon has no description of its own.
            t2_2.a(l_2.n(), null)
        }

    internal val lambda4: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // deleteColor() is read on each composition and gives the same color that lambda5 uses
            // as its icon tint.
            g6.b(
                text = "Cancel plan",
                color = deleteColor(),
            )
        }

    internal val lambda5: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            t2_2.a(
                imageVector = b_2.o(),
                contentDescription = null,
                tint = deleteColor(),
            )
        }

    internal val lambda6: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "Bring it back",
            )
        }

    internal val lambda7: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The "Rounded.EventRepeat" vector is built once and cached in a static field.
            var eventRepeat = s_2.g
            // Once s_2.g has been set, later runs skip the build and go straight to t2_2.a with
            // the stored vector.
            if (eventRepeat == null) {
                // The name, the four 24f sizes and the false flag are passed positionally; the
                // sheet's Notes icon is the only builder here that passes true.
                val builder = e_2("Rounded.EventRepeat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = G_2.a
                val fill = e0_2(v_2.b)
                val path = H0(6, false)
                path.y(21.0f, 12.0f)
                path.D(6.0f)
                path.o(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.v(-1.0f)
                path.D(3.0f)
                path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.A(-1.0f, 0.45f, -1.0f, 1.0f)
                path.E(1.0f)
                path.u(8.0f)
                path.D(3.0f)
                path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.z(6.0f, 2.45f, 6.0f, 3.0f)
                path.E(1.0f)
                path.u(5.0f)
                path.n(3.9f, 4.0f, 3.0f, 4.9f, 3.0f, 6.0f)
                path.E(14.0f)
                path.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.v(7.0f)
                path.E(-2.0f)
                path.u(5.0f)
                path.D(10.0f)
                path.v(14.0f)
                path.E(2.0f)
                path.u(21.0f)
                path.l()
                path.y(15.13f, 20.0f)
                path.o(-0.55f, 0.0f, -0.91f, 0.56f, -0.68f, 1.06f)
                path.n(15.23f, 22.79f, 16.97f, 24.0f, 19.0f, 24.0f)
                path.o(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                path.A(-2.24f, -5.0f, -5.0f, -5.0f)
                path.o(-1.36f, 0.0f, -2.6f, 0.55f, -3.5f, 1.43f)
                path.x(0.0f, -0.68f)
                path.o(0.0f, -0.41f, -0.34f, -0.75f, -0.75f, -0.75f)
                path.v(0.0f)
                path.n(14.34f, 14.0f, 14.0f, 14.34f, 14.0f, 14.75f)
                path.D(17.0f)
                path.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.v(2.25f)
                path.o(0.41f, 0.0f, 0.75f, -0.34f, 0.75f, -0.75f)
                path.E(0.0f)
                path.o(0.0f, -0.41f, -0.34f, -0.75f, -0.75f, -0.75f)
                path.x(-0.7f, 0.0f)
                path.o(0.63f, -0.62f, 1.5f, -1.0f, 2.45f, -1.0f)
                path.o(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f)
                path.A(-1.57f, 3.5f, -3.5f, 3.5f)
                path.o(-1.42f, 0.0f, -2.64f, -0.85f, -3.19f, -2.06f)
                path.n(15.69f, 20.17f, 15.42f, 20.0f, 15.13f, 20.0f)
                path.l()
                e_2.a(builder, path.s, 0, fill)
                eventRepeat = builder.b()
                // Writing the result back is what lets the null check above pass on later runs.
                s_2.g = eventRepeat
            }
            t2_2.a(eventRepeat, null)
        }

    /**
     * Same text and color as lambda4, but typed with a q0_2 receiver so it fits slots that require
     * one; the body never uses the receiver.
     */
    internal val lambda8: @Composable q0_2.() -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "Cancel plan",
                color = deleteColor(),
            )
        }

    internal val lambda9: @Composable q0_2.() -> Unit =
        @androidx.compose.runtime.Composable {
            // Paired with lambda8, this gives the two answers to lambda10's question: cancel in
            // the delete color, or keep with default styling.
            g6.b(
                text = "Keep it",
            )
        }

    internal val lambda10: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "Cancel this plan?",
            )
        }
}
