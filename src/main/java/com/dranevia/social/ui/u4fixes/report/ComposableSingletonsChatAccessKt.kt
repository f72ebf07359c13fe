/*
 * Holds the fixed text pieces of the chat access, message removal and message deletion screens as
 * shared lambda values. Each value is made once when the object is first used, by passing an
 * integer key, a lambda and false to a_2. Most lambdas render one string through g6.b. lambda_13
 * instead hands T3_2.k a click that pushes a route through Nav, with lambda_12 as its content.
 * None of these lambdas read outside state, so the same instance can be handed out wherever its
 * text is needed.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.theme.deleteColor
import M0.T3_2
import M0.g6
import Y0.a_2
import t0.q0_2

/** Holder for lambdas */
internal object `ComposableSingletons$ChatAccessKt` {

    /**
     * Takes a q0_2 receiver and never uses it. The receiver type only decides where the value
     * fits: q0_2-scoped slots take this one, while slots without a receiver take values like
     * lambda_5.
     */
    internal val lambda_1: @Composable q0_2.() -> Unit = a_2(
        -447134271,
        @Composable { it: q0_2 ->
            g6.b("Load earlier messages")
        },
        false
    )

    internal val lambda_2: @Composable q0_2.() -> Unit = a_2(
        -1917647381,
        @Composable { it: q0_2 ->
            g6.b("Remove")
        },
        false
    )

    /**
     * Same text as lambda_2 but kept as its own value under a different integer key, so each place
     * that uses it holds a separate instance.
     */
    internal val lambda_3: @Composable q0_2.() -> Unit = a_2(
        -1439463839,
        @Composable { it: q0_2 ->
            g6.b("Remove")
        },
        false
    )

    internal val lambda_4: @Composable q0_2.() -> Unit = a_2(
        -833689057,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )

    internal val lambda_5: @Composable () -> Unit = a_2(
        473917178,
        @Composable {
            g6.b("Take back access?")
        },
        false
    )

    internal val lambda_6: @Composable () -> Unit = a_2(
        -1984519387,
        @Composable {
        },
        false
    )

    internal val lambda_7: @Composable q0_2.() -> Unit = a_2(
        -590573084,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )

    internal val lambda_8: @Composable () -> Unit = a_2(
        -260852183,
        @Composable {
            g6.b("Give access to…")
        },
        false
    )

    internal val lambda_9: @Composable () -> Unit = a_2(
        -1231483526,
        @Composable {
            g6.b("Search by username")
        },
        false
    )

    /**
     * Repeats the text of lambda_1 as a separate value with its own key. Changing one does not
     * change the other.
     */
    internal val lambda_10: @Composable q0_2.() -> Unit = a_2(
        -256225668,
        @Composable { it: q0_2 ->
            g6.b("Load earlier messages")
        },
        false
    )

    internal val lambda_11: @Composable () -> Unit = a_2(
        -1061210343,
        @Composable {
        },
        false
    )

    /**
     * Not shown on its own; lambda_13 passes it as the content argument of T3_2.k.
     */
    internal val lambda_12: @Composable q0_2.() -> Unit = a_2(
        841208435,
        @Composable { it: q0_2 ->
            g6.b("Removed")
        },
        false
    )

    // Button that opens the list of removed chat messages
    internal val lambda_13: @Composable q0_2.() -> Unit = a_2(
        -364382512,
        @Composable { scope: q0_2 ->
            T3_2.k(onClick = { Nav.push(Screen.Route("u4r/chatdels", "")) }, content = lambda_12)
        },
        false
    )

    internal val lambda_14: @Composable q0_2.() -> Unit = a_2(
        -185143845,
        @Composable { it: q0_2 ->
            g6.b("Change")
        },
        false
    )

    /**
     * deleteColor() is called each time this lambda runs, so the text takes whatever colour it
     * returns at that moment, not a colour fixed when the object was built.
     */
    internal val lambda_15: @Composable q0_2.() -> Unit = a_2(
        -165639074,
        @Composable { it: q0_2 ->
            g6.b("Delete this message", color = deleteColor())
        },
        false
    )

    internal val lambda_16: @Composable q0_2.() -> Unit = a_2(
        -1337275107,
        @Composable { it: q0_2 ->
            g6.b("Delete")
        },
        false
    )

    internal val lambda_17: @Composable q0_2.() -> Unit = a_2(
        762463323,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )

    internal val lambda_18: @Composable () -> Unit = a_2(
        962777590,
        @Composable {
            g6.b("Delete the reported message?")
        },
        false
    )

    internal val lambda_19: @Composable () -> Unit = a_2(
        2012646805,
        @Composable {
            g6.b("It disappears for everyone in the chat. This is logged, and the owner can undo it.")
        },
        false
    )

    internal val lambda_20: @Composable q0_2.() -> Unit = a_2(
        -160758607,
        @Composable { it: q0_2 ->
            g6.b("Undo")
        },
        false
    )
}
