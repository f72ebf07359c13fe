/*
 * Supplies fixed composable lambdas for the plan-creation sheet: field labels for the plan, note
 * and place, two OK/Cancel label pairs, the "Plan something" and "GIF" actions, and their icons.
 * Three icons (AddCircleOutline, Notes, Gif) are built from inline path data the first time they
 * are needed and cached in the static fields p_2.e, f_2.a and c_2.j_2. Each later run reuses the
 * cached vector instead of rebuilding it. The other icons come from accessor calls such as
 * C_2.j(), C_2.q() and a_2.n(). The only call that reads composition state is lambda9's tint
 * lookup.
 */
package com.dranevia.social.ui.landfall

import A1.F_2
import M0.B0_2
import M0.g6
import M0.t2_2
import M0.z0_2
import Q0.q_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import C5.C_2
import F.H0
import H.p_2
import j1.e0_2
import j1.v_2
import o1.G_2
import o1.e_2
import t0.q0_2
import u4.f_2
import z.c_2
import a.a_2

/**
 * Kotlin creates this object, and with it all fifteen lambda vals, the first time any member is
 * accessed.
 */
internal object LandfallSheetLambdas {

    internal val lambda1: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The "Rounded.AddCircleOutline" vector is built once and cached in a static field.
            var addCircleOutline = p_2.e
            // A null p_2.e means no vector has been stored yet; once set, the whole build block is
            // skipped.
            if (addCircleOutline == null) {
                val builder = e_2("Rounded.AddCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = G_2.a
                val fill = e0_2(v_2.b)
                // Here and in lambda11 the path comes from F_2.b with a start point, whereas
                // lambda3 and the card's EventRepeat create H0(6, false) and then call path.y.
                val path = F_2.b(12.0f, 7.0f)
                path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.E(3.0f)
                path.w(8.0f, 11.0f)
                path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.A(0.45f, 1.0f, 1.0f, 1.0f)
                path.v(3.0f)
                path.E(3.0f)
                path.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.A(1.0f, -0.45f, 1.0f, -1.0f)
                path.E(-3.0f)
                path.v(3.0f)
                path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.A(-0.45f, -1.0f, -1.0f, -1.0f)
                path.v(-3.0f)
                path.w(13.0f, 8.0f)
                path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.l()
                // The path data falls into three runs, each finished by path.l(); this call begins
                // the second run at 12,2.
                path.y(12.0f, 2.0f)
                path.n(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.A(4.48f, 10.0f, 10.0f, 10.0f)
                path.A(10.0f, -4.48f, 10.0f, -10.0f)
                path.z(17.52f, 2.0f, 12.0f, 2.0f)
                path.l()
                path.y(12.0f, 20.0f)
                path.o(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                path.A(3.59f, -8.0f, 8.0f, -8.0f)
                path.A(8.0f, 3.59f, 8.0f, 8.0f)
                path.A(-3.59f, 8.0f, -8.0f, 8.0f)
                path.l()
                // path.s and fill are handed to e_2.a before builder.b() is called to produce the
                // stored vector.
                e_2.a(builder, path.s, 0, fill)
                addCircleOutline = builder.b()
                p_2.e = addCircleOutline
            }
            // This icon and lambda12's "Close" are the only two here that pass a non-null
            // description.
            t2_2.a(addCircleOutline, "More to send")
        }

    internal val lambda2: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Only text is set, so every other parameter of g6.b keeps its default, as in the
            // other label lambdas.
            g6.b(
                text = "Note (optional)",
            )
        }

    internal val lambda3: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The auto-mirrored "Rounded.Notes" vector is built once and cached in a static field.
            var notes = f_2.a
            // Same lazy pattern as lambda1, keyed on f_2.a instead of p_2.e.
            if (notes == null) {
                // The true flag and the AutoMirrored prefix set this builder apart from the
                // others, which all pass false.
                val builder = e_2("AutoMirrored.Rounded.Notes", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                val defaultFillType = G_2.a
                val fill = e0_2(v_2.b)
                val path = H0(6, false)
                path.y(20.0f, 11.0f)
                path.u(4.0f)
                path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.A(0.45f, 1.0f, 1.0f, 1.0f)
                path.v(16.0f)
                path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.A(-0.45f, -1.0f, -1.0f, -1.0f)
                // F_2.n takes the path as its first argument rather than being called on it; the
                // path calls resume right after it.
                F_2.n(path, 4.0f, 18.0f, 10.0f)
                path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.A(-0.45f, -1.0f, -1.0f, -1.0f)
                path.u(4.0f)
                path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.A(0.45f, 1.0f, 1.0f, 1.0f)
                path.l()
                path.y(20.0f, 6.0f)
                path.u(4.0f)
                path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.E(0.01f)
                path.o(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.v(16.0f)
                path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.D(7.0f)
                path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.l()
                e_2.a(builder, path.s, 0, fill)
                notes = builder.b()
                // Storing into f_2.a makes the null check above pass on later runs.
                f_2.a = notes
            }
            t2_2.a(notes, null)
        }

    /**
     * lambda4/lambda5 and lambda6/lambda7 are identical OK/Cancel pairs kept as separate vals, so
     * each q0_2-receiver slot gets its own instance with the same text.
     */
    internal val lambda4: @Composable q0_2.() -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "OK",
            )
        }

    internal val lambda5: @Composable q0_2.() -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "Cancel",
            )
        }

    internal val lambda6: @Composable q0_2.() -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "OK",
            )
        }

    internal val lambda7: @Composable q0_2.() -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "Cancel",
            )
        }

    internal val lambda8: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Action label; lambda9's icon, with a null description, is the graphic beside it.
            g6.b(
                text = "Plan something",
            )
        }

    internal val lambda9: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The tint is read at composition time: currentComposer is cast to q_2, l is called
            // with B0_2.a, and field a of the z0_2 result is used. Either cast throws
            // ClassCastException if the runtime type differs.
            t2_2.a(
                imageVector = a_2.n(),
                contentDescription = null,
                tint = ((currentComposer as q_2).l(B0_2.a) as z0_2).a,
            )
        }

    internal val lambda10: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "GIF",
            )
        }

    internal val lambda11: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The "Rounded.Gif" vector is built once and cached in a static field.
            var gif = c_2.j_2
            // Same lazy pattern as lambda1, keyed on c_2.j_2.
            if (gif == null) {
                val builder = e_2("Rounded.Gif", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = G_2.a
                val fill = e0_2(v_2.b)
                // The path data falls into three runs, each finished by path.l(); the runs begin
                // at 12.25,9, 10,9.75 and 19,9.75.
                val path = F_2.b(12.25f, 9.0f)
                path.o(0.41f, 0.0f, 0.75f, 0.34f, 0.75f, 0.75f)
                path.E(4.5f)
                path.o(0.0f, 0.41f, -0.34f, 0.75f, -0.75f, 0.75f)
                path.A(-0.75f, -0.34f, -0.75f, -0.75f)
                path.E(-4.5f)
                path.o(0.0f, -0.41f, 0.34f, -0.75f, 0.75f, -0.75f)
                path.l()
                path.y(10.0f, 9.75f)
                path.o(0.0f, -0.41f, -0.34f, -0.75f, -0.75f, -0.75f)
                path.w(6.0f, 9.0f)
                path.o(-0.6f, 0.0f, -1.0f, 0.5f, -1.0f, 1.0f)
                path.E(4.0f)
                path.o(0.0f, 0.5f, 0.4f, 1.0f, 1.0f, 1.0f)
                path.v(3.0f)
                path.o(0.6f, 0.0f, 1.0f, -0.5f, 1.0f, -1.0f)
                path.E(-1.25f)
                path.o(0.0f, -0.41f, -0.34f, -0.75f, -0.75f, -0.75f)
                path.A(-0.75f, 0.34f, -0.75f, 0.75f)
                path.E(0.75f)
                path.v(-2.0f)
                path.E(-3.0f)
                path.v(2.75f)
                path.o(0.41f, 0.0f, 0.75f, -0.34f, 0.75f, -0.75f)
                path.l()
                path.y(19.0f, 9.75f)
                path.o(0.0f, -0.41f, -0.34f, -0.75f, -0.75f, -0.75f)
                path.w(15.5f, 9.0f)
                path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.E(4.25f)
                path.o(0.0f, 0.41f, 0.34f, 0.75f, 0.75f, 0.75f)
                path.A(0.75f, -0.34f, 0.75f, -0.75f)
                path.w(16.0f, 13.0f)
                path.v(1.25f)
                path.o(0.41f, 0.0f, 0.75f, -0.34f, 0.75f, -0.75f)
                path.A(-0.34f, -0.75f, -0.75f, -0.75f)
                path.w(16.0f, 11.5f)
                path.E(-1.0f)
                path.v(2.25f)
                path.o(0.41f, 0.0f, 0.75f, -0.34f, 0.75f, -0.75f)
                path.l()
                e_2.a(builder, path.s, 0, fill)
                gif = builder.b()
                // Storing into c_2.j_2 makes the null check above pass on later runs.
                c_2.j_2 = gif
            }
            t2_2.a(gif, null)
        }

    internal val lambda12: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // "Close" is passed as the description because no neighbouring label lambda names this
            // action.
            t2_2.a(C_2.j(), "Close")
        }

    internal val lambda13: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            g6.b(
                text = "What's the plan?",
            )
        }

    internal val lambda14: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Together with lambda2's note label and lambda13's question, this makes up the three
            // field labels, and only the plan itself is not marked optional.
            g6.b(
                text = "Place (optional)",
            )
        }

    internal val lambda15: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The null second argument leaves the icon from C_2.q() with no description of its
            // own.
            t2_2.a(C_2.q(), null)
        }
}
