/*
 * Drives a per-user grant switch that shows whether uid is in granted. On each change it sends a
 * patch holding a grant map of uid and the new value through ShipyardFeatureScreen$patch, with a
 * message that uses d["username"].
 */
package com.dranevia.social.ui.u2

import android.content.Context
import com.dranevia.social.data.str
import com.dranevia.social.ui.home.HomeHelpers

internal class ShipyardFeatureScreen256(
    private val granted: Set<String>,
    private val uid: String,
    private val scope: a6.v_2,
    private val id: String,
    private val ctx: Context,
    private val d: Map<String, Any?>,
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
        // Membership is checked on every run, so the switch follows the latest granted set passed
        // in.
        val contains = granted.contains(uid)
        composerImpl.W(1848662581)
        // The action is rebuilt when scope, id, ctx, uid or d changes, so the captured uid and
        // username match the user this switch shows.
        val invalid = composerImpl.i(scope) or composerImpl.g(id) or composerImpl.i(ctx) or
            composerImpl.g(uid) or composerImpl.i(d)
        val uid = uid
        val d = d
        val scope = scope
        val busy = busy
        val id = id
        val ctx = ctx
        val f = f
        var cached = composerImpl.M()
        if (invalid || cached == Q0.l_2.a) {
            // The new value picks the prefix: true gives "On for @" and false gives "Off for @".
            // HomeHelpers.concatStrings receives the prefix along with str(d["username"]).
            cached = { z: kotlin.Boolean ->
                val grant = mapOf("uid" to uid, "on" to z)
                U2DevShipyardKt.`ShipyardFeatureScreen$patch`(
                    scope,
                    busy,
                    id,
                    ctx,
                    f,
                    mapOf("grant" to grant),
                    HomeHelpers.concatStrings(if (z) "On for @" else "Off for @", str(d["username"]))
                )
            }
            composerImpl.g0(cached)
        }
        val toggleGrant = cached as (Boolean) -> Unit
        composerImpl.q(false)
        androidx.compose.material3.a_2.a(
            contains,
            toggleGrant,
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
