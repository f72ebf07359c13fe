/*
 * Drives a release switch from cur["everyone"]. Every change is sent as a patch built from
 * "everyone" and the new value, through ShipyardFeatureScreen$patch with scope, busy, id, ctx and
 * f.
 */
package com.dranevia.social.ui.u2

import android.content.Context

internal class ShipyardFeatureScreen24(
    private val cur: Map<String, Any?>,
    private val scope: a6.v_2,
    private val id: String,
    private val ctx: Context,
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
        // Only a Boolean true in the map shows the switch as on.
        val z = cur["everyone"] == true
        composerImpl.W(1484950547)
        val invalid = composerImpl.i(scope) or composerImpl.g(id) or composerImpl.i(ctx)
        val scope = scope
        val busy = busy
        val id = id
        val ctx = ctx
        val f = f
        var cached = composerImpl.M()
        // Rebuilt when scope, id or ctx changes. The new value picks the message, so true gives
        // "Released" and false gives "Release taken back".
        if (invalid || cached == Q0.l_2.a) {
            cached = { z: kotlin.Boolean ->
                val patch = Q2.b_2.q("everyone", z)
                U2DevShipyardKt.`ShipyardFeatureScreen$patch`(
                    scope,
                    busy,
                    id,
                    ctx,
                    f,
                    patch,
                    if (z) "Released" else "Release taken back"
                )
            }
            composerImpl.g0(cached)
        }
        val toggleRelease = cached as (Boolean) -> Unit
        composerImpl.q(false)
        // Enabled only while ShipyardFeatureScreen$lambda$24 returns false for the busy field.
        androidx.compose.material3.a_2.a(
            z,
            toggleRelease,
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
