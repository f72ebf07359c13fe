/*
 * Holds fourteen prebuilt lambdas for the ask-and-answer composer. Each one is a field of a Kotlin
 * object, so it is built once and shared, by passing a fixed integer key, the body and false to
 * Y0.a_2. Fields typed f_2 take an ignored t0.q0_2 argument, the composer and a changed bitmask.
 * Fields typed P5.e_2 take only the composer and the mask. Every body either calls Q() to skip or
 * emits one fixed label through g6.b or one icon through M0.t2_2.a. None reads state except
 * through the composer.
 */
package com.dranevia.social.ui.u2

import M0.g6
import P5.f_2
import androidx.compose.foundation.layout.c_2
import com.dranevia.social.ui.theme.deleteColor

/**
 * Composable slot lambdas for the U2 social ask / answer composer.
 */
internal object `ComposableSingletons$U2SocialAskKt` {
    /**
     * Three-argument form: changed and 0x11 must equal exactly 16. For example, changed 16 gives
     * 16 and may skip, while 17 gives 17 and 1 gives 1, and both of those always render. Because
     * && short-circuits, D() is only consulted after the bit test passes.
     */
    val lambda_1: f_2 = Y0.a_2(
        -1393904316,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // Draws the same C5.C_2.L() icon with the same Anonymous description as lambda_5,
                // but through the three-argument f_2 shape.
                M0.t2_2.a(C5.C_2.L(), "Anonymous", c_2.o(c1.n_2.b, 20), 0L, composer, 432, 8)
            }
        },
        false
    )

    val lambda_2: f_2 = Y0.a_2(
        1618890694,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // Same Cancel text as lambda_12, under a different key.
                g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )

    /**
     * Two-argument form: the mask is 3 and must equal 2. So changed 2 may skip, while 0, 1 or 3
     * always render.
     */
    val lambda_3: P5.e_2 = Y0.a_2(
        1459904139,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Ask a question", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_4: P5.e_2 = Y0.a_2(
        754665979,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Your question", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_5: P5.e_2 = Y0.a_2(
        -688727256,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                M0.t2_2.a(C5.C_2.L(), "Anonymous", c_2.o(c1.n_2.b, 20), 0L, composer, 432, 8)
            }
        },
        false
    )

    val lambda_6: P5.e_2 = Y0.a_2(
        -772326615,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // Uses C5.C_2.J() where lambda_1 and lambda_5 use C5.C_2.L(); the other arguments
                // match.
                M0.t2_2.a(C5.C_2.J(), "Media", c_2.o(c1.n_2.b, 20), 0L, composer, 432, 8)
            }
        },
        false
    )

    val lambda_7: f_2 = Y0.a_2(
        -605720275,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // Plain Video text; lambda_9 shows the same word with an icon before it.
                g6.b("Video", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_8: f_2 = Y0.a_2(
        732765418,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // Reuses the "More" glyph for the emoji / sticker affordance.
                M0.t2_2.a(a.a_2.t(), "Emoji", c_2.o(c1.n_2.b, 20), 0L, composer, 432, 8)
            }
        },
        false
    )

    val lambda_9: f_2 = Y0.a_2(
        -729622957,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // The icon, the t0.e_2.b call and the text run in this order in one body, so
                // reordering them changes the order they are emitted.
                val icon = C5.C_2.x()
                val modifier = c1.n_2.b
                // Unlike the other icons, the description is null and 18 is passed instead of 20.
                M0.t2_2.a(icon, null, c_2.o(modifier, 18), 0L, composer, 432, 8)
                // Passes the same c1.n_2.b base, with 4, to c_2.s.
                t0.e_2.b(composer, c_2.s(modifier, 4))
                g6.b("Video", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_10: f_2 = Y0.a_2(
        1795030670,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                // Only g6.b call that fills the third slot, with deleteColor(composer, 0). Its
                // last integer is 131066 rather than the 131070 used by every other g6.b call.
                g6.b("Delete", null, deleteColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 6, 0, 131066)
            }
        },
        false
    )

    val lambda_11: f_2 = Y0.a_2(
        1045735390,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Post answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_12: f_2 = Y0.a_2(
        889754848,
        { _: t0.q0_2, composer: Q0.m_2, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_13: P5.e_2 = Y0.a_2(
        -1315237403,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Answer publicly", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            }
        },
        false
    )

    val lambda_14: P5.e_2 = Y0.a_2(
        141740373,
        { composer: Q0.m_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
                composer.Q()
            } else {
                g6.b("Your answer \u2014 shown on your profile", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 6, 0, 131070)
            }
        },
        false
    )
}
