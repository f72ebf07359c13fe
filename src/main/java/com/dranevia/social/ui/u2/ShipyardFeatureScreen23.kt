/*
 * Drives a mayday switch from cur["killed"]. Switching it on only passes confirmMayday and true to
 * ShipyardFeatureScreen$lambda$22. Switching it off sends a patch built from "kill" and false,
 * with the message "Mayday cleared".
 */
package com.dranevia.social.ui.u2

import android.content.Context

internal class ShipyardFeatureScreen23(
    private val cur: Map<String, Any?>,
    private val scope: a6.v_2,
    private val id: String,
    private val ctx: Context,
    private val confirmMayday: Q0.b0_2,
    private val busy: Q0.b0_2,
    private val f: Q0.b0_2,
) : Function2<Q0.m_2?, Int, Unit> {
    override fun invoke(composer: Q0.m_2?, changed: Int) {
        val composerImpl = composer as Q0.q_2
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        // Only a Boolean true counts as on, so null, a missing key or the string "true" all give
        // false.
        val z = cur["killed"] == true
        composerImpl.W(1484942462)
        // The action is rebuilt when scope, id or ctx changes, or when the slot holds Q0.l_2.a.
        // confirmMayday, busy and f are captured as they were at build time.
        val invalid = composerImpl.i(scope) or composerImpl.g(id) or composerImpl.i(ctx)
        val confirmMayday = confirmMayday
        val scope = scope
        val busy = busy
        val id = id
        val ctx = ctx
        val f = f
        var cached = composerImpl.M()
        if (invalid || cached == Q0.l_2.a) {
            cached = { z: kotlin.Boolean ->
                if (z) {
                    U2DevShipyardKt.`ShipyardFeatureScreen$lambda$22`(confirmMayday, true)
                } else {
                    U2DevShipyardKt.`ShipyardFeatureScreen$patch`(
                        scope, busy, id, ctx, f, Q2.b_2.q("kill", false), "Mayday cleared"
                    )
                }
            }
            composerImpl.g0(cached)
        }
        val toggleMayday = cached as (Boolean) -> Unit
        composerImpl.q(false)
        // The switch is enabled only while ShipyardFeatureScreen$lambda$24 returns false for the
        // busy field.
        androidx.compose.material3.a_2.a(
            z,
            toggleMayday,
            null,
            null,
            !U2DevShipyardKt.`ShipyardFeatureScreen$lambda$24`(this.busy),
            null,
            null,
            composerImpl,
            0,
            108
        )
    }
}
