/*
 * Shows the feature's current description from cur, using the style read from
 * composerImpl.l(O6.a). It then offers an action that passes editDesc and true to
 * ShipyardFeatureScreen$lambda$16.
 */
package com.dranevia.social.ui.u2

import M0.N6
import M0.O6
import M0.T3_2
import M0.g6
import com.dranevia.social.data.str

internal class ShipyardFeatureScreen2(
    private val cur: Map<String, Any?>,
    private val editDesc: Q0.b0_2,
) : Function3<t0.z_2, Q0.m_2?, Int, Unit> {
    override fun invoke(`$this$DevSection`: t0.z_2, composer: Q0.m_2?, changed: Int) {
        val composerImpl = composer as Q0.q_2
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        // A missing description, or any value for which str returns null, shows as an empty
        // string.
        val current = str(cur["description"]) ?: ""
        val textStyle = (composerImpl.l(O6.a) as N6).k
        val modifier = c1.n_2.b
        g6.b(
            current,
            androidx.compose.foundation.layout.a_2.m(modifier, 16f, 6f),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer,
            48,
            0,
            65532
        )
        composerImpl.W(1484928758)
        val editDesc = editDesc
        var cached = composerImpl.M()
        // Created once, when the slot holds Q0.l_2.a, and never rebuilt, since no key is checked.
        if (cached == Q0.l_2.a) {
            cached = { U2DevShipyardKt.`ShipyardFeatureScreen$lambda$16`(editDesc, true) }
            composerImpl.g0(cached)
        }
        val enableEditing = cached as () -> Unit
        composerImpl.q(false)
        T3_2.k(
            enableEditing,
            androidx.compose.foundation.layout.a_2.n(modifier, 8f, 0.0f, 2),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$U2DevShipyardKt`.INSTANCE.`getLambda_5$app_release`(),
            composer,
            805306422,
            508
        )
    }
}
