/*
 * Each object is a stateless singleton implementing a Kotlin function type, so it can stand in for
 * a lambda without a fresh allocation. Most take composer and changed and draw one labelled entry
 * via M0.t2_2.a or g6.b; U2DevBoardLambda6 takes a Map first.
 */
package com.dranevia.social.ui.u2

import M0.g6
import M0.z0_2

// Composable lambda bodies; each skips its content when the composer reports nothing changed.
internal object U2DevBoardLambda1 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        // For changed = 6, 6 and 3 is 2, so D() decides the branch; for changed = 5 the result is
        // 1 and the content is drawn directly.
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            M0.t2_2.a(a.a_2.y(), "Refresh", null, 0L, composer, 48, 12)
        }
    }
}

internal object U2DevBoardLambda2 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("Latest", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}

internal object U2DevBoardLambda3 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            g6.b("What works, what doesn’t…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}

internal object U2DevBoardLambda4 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            M0.t2_2.a(C5.C_2.s(), "Post", null, 0L, composer, 48, 12)
        }
    }
}

internal object U2DevBoardLambda5 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            // Unlike the other M0.t2_2.a calls here, which pass 0L and 12, this one reads field s
            // from the z0_2 that composer.l returns and passes 4 as its last argument.
            M0.t2_2.a(android.support.v4.media.session.b_2.n(), "Delete", null, ((composer as Q0.q_2).l(M0.B0_2.a) as z0_2).s, composer, 48, 4)
        }
    }
}

internal object U2DevBoardLambda6 : (Map<String, Any>, Q0.m_2, Int) -> Unit {
    override fun invoke(fields: Map<String, Any>, composer: Q0.m_2, changed: Int) {
        // Neither fields nor changed is read, so every call draws DevNote regardless of their
        // values.
        DevNote("Opening…", composer, 6)
    }
}

internal object U2DevBoardLambda7 : (Q0.m_2, Int) -> Unit {
    override fun invoke(composer: Q0.m_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as Q0.q_2).D()) {
            composer.Q()
        } else {
            // Body is identical to U2DevBoardLambda1.
            M0.t2_2.a(a.a_2.y(), "Refresh", null, 0L, composer, 48, 12)
        }
    }
}
