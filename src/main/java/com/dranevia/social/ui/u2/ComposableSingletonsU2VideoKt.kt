/*
 * Holds reusable composable lambdas for the video settings section. Because they are fields of an
 * object, each lambda is created once and shared, not rebuilt on every composition. lambda_9 emits
 * eight SRow entries. Each row gets one of lambda_1 to lambda_8 as its trailing content and a
 * click handler that goes through pushVideoScreen into Nav. lambda_10 to lambda_16 pass fixed
 * strings to g6.b or values to t2_2.a, and some of those values match the rows' values. Every
 * lambda checks the change mask and composer.skipping before it emits anything.
 */
package com.dranevia.social.ui.u2

import B6.l_2
import C5.C_2
import H.p_2
import M0.g6
import M0.t2_2
import a.a_2
import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.settings.KitKt
import t0.z_2
import z.c_2

/**
 * The first argument of each composableLambdaInstance call is that lambda's composition key, and
 * every key here is different.
 */
internal object ComposableSingletonsU2VideoKt {
    /**
     * Trailing content for the Deep Dives row. It passes p_2.q() to t2_2.a, where the other rows
     * get a Chevron.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-552781908, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                t2_2.a(p_2.q(), null, null, 0L, composer, 48, 12)
            } else {
                // This branch runs only when int and 3 equals 2 and the composer is skipping. For
                // example, int = 6 gives 6 and 3 = 2, so it can skip, while int = 5 gives 1 and
                // runs the body. Skipping keeps the content emitted before.
                composer.skipToGroupEnd()
            }
        })

    /**
     * lambda_2 to lambda_8 are identical Chevron wrappers, one for each remaining row, each with
     * its own key.
     */
    internal val lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1819291485, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    internal val lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(2001649828, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    internal val lambda_4: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1527623845, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    internal val lambda_5: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1053597862, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    internal val lambda_6: Function2<Composer, Int, Any?> =
        composableLambdaInstance(579571879, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    internal val lambda_7: Function2<Composer, Int, Any?> =
        composableLambdaInstance(105545896, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    internal val lambda_8: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-368480087, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) KitKt.Chevron(composer, 0) else composer.skipToGroupEnd()
        })

    // Rows of the video settings group; each row opens its own video screen.
    internal val lambda_9: Function3<z_2, Composer, Int, Any?> =
        composableLambdaInstance(1581511986, false, { _: z_2, composer: Composer, int: Int ->
            if ((int and 17) != 16 || !composer.skipping) {
                // The lambda numbers follow the row order, so lambda_n is the trailing content of
                // the n-th row. Here the Deep Dives row takes lambda_1 and the value from C_2.v().
                KitKt.SRow(
                    null,
                    "Deep Dives",
                    "Longer videos, up to 3 minutes",
                    { pushVideoScreen("deep") },
                    C_2.v(),
                    false,
                    lambda_1,
                    composer,
                    1573302,
                    32
                )
                // Rows are emitted in call order. Each click lambda captures only a literal, so
                // its route is fixed: Rising Tide pushes Screen.PageArg("video/rising").
                KitKt.SRow(
                    null,
                    "Rising Tide",
                    "What's climbing fastest right now",
                    { pushVideoScreen("rising") },
                    C_2.y(),
                    false,
                    lambda_2,
                    composer,
                    1573302,
                    32
                )
                KitKt.SRow(
                    null,
                    "Currents",
                    "Your playlists",
                    { pushVideoScreen("currents") },
                    p_2.q(),
                    false,
                    lambda_3,
                    composer,
                    1573302,
                    32
                )
                KitKt.SRow(
                    null,
                    "Anchor",
                    "Saved to watch later",
                    { pushVideoScreen("anchor") },
                    b_2.l(),
                    false,
                    lambda_4,
                    composer,
                    1573302,
                    32
                )
                // The Trail row pairs the value from a_2.p() with lambda_5. Its click pushes
                // "video/trail".
                KitKt.SRow(
                    null,
                    "Trail",
                    "Watch history — pause or clear it",
                    { pushVideoScreen("trail") },
                    a_2.p(),
                    false,
                    lambda_5,
                    composer,
                    1573302,
                    32
                )
                KitKt.SRow(
                    null,
                    "Chests",
                    "Saved posts in folders",
                    { pushVideoScreen("chests") },
                    l_2.q(),
                    false,
                    lambda_6,
                    composer,
                    1573302,
                    32
                )
                KitKt.SRow(
                    null,
                    "Tune",
                    "Not interested, more or less of topics",
                    { pushVideoScreen("tune") },
                    c_2.r(),
                    false,
                    lambda_7,
                    composer,
                    1573302,
                    32
                )
                // This is the last row. Every row passes the same false flag and the same trailing
                // integers, 1573302 and 32, so a new row copied from these keeps that argument
                // shape.
                KitKt.SRow(
                    null,
                    "Launch",
                    "Scheduled posts and premieres",
                    { pushVideoScreen("launch") },
                    p_2.r(),
                    false,
                    lambda_8,
                    composer,
                    1573302,
                    32
                )
            } else {
                // The three-argument form checks the mask with 17 instead of 3. So int = 16 gives
                // 16 and can skip, while int = 17 re-emits all eight rows.
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_10: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1919952170, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                // Passes the fixed string to g6.b with every other argument null, zero or false,
                // followed by composer, 6, 0 and 131070.
                g6.b("Anchor — watch later", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_11: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1941786041, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                // Passes b_2.l(), the same value the Anchor row uses, to t2_2.a.
                t2_2.a(b_2.l(), null, null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_12: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-814085572, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                // Same call shape as lambda_10, with a different string.
                g6.b("Add to a Current", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_13: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-305554727, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                // Makes the same call as lambda_1, p_2.q() into t2_2.a with 48 and 12, but it is a
                // separate instance under its own key.
                t2_2.a(p_2.q(), null, null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_14: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1947352667, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                // The string sits beside lambda_15, which passes l_2.q(), the Chests row's value.
                g6.b("Save to a Chest", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            } else {
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_15: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1419484930, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                t2_2.a(l_2.q(), null, null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
        })

    internal val lambda_16: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1399979622, false, { composer: Composer, int: Int ->
            if ((int and 3) != 2 || !composer.skipping) {
                // Passes c_2.r(), the value the Tune row uses.
                t2_2.a(c_2.r(), null, null, 0L, composer, 48, 12)
            } else {
                composer.skipToGroupEnd()
            }
        })

    private fun pushVideoScreen(argument: String) {
        // Prefixes "video/" to the argument and pushes the result onto Nav, so "anchor" becomes
        // Screen.PageArg("video/anchor"). The function is private, so the eight literals in
        // lambda_9 are the only routes built here.
        Nav.push(Screen.PageArg("video/" + argument))
    }
}
