/*
 * Makes calls to t2_2.a, e_2.b and g6.b on the same composer in that order, so reordering them
 * changes the sequence the composer receives; the text passed last is "Open on the website".
 */
package com.dranevia.social.ui.u2

import M0.g6
import M0.t2_2
import Q0.m_2
import Q0.q_2
import a.a_2
import androidx.compose.foundation.layout.c_2
import c1.n_2
import t0.e_2
import t0.q0_2

internal object ComposableSingletonsU2SiteKt17 : Function3<q0_2, m_2?, Int, Unit> {

  override fun invoke(scope: q0_2, composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    // Runs whenever the check fails, e.g. changed 17.
    t2_2.a(a_2.r(),
            null, null, 0L, composer, 48, 12)
    e_2.b(composer, c_2.s(n_2.b, 6f))
    g6.b("Open on the website", null, 0L, 0L, null, null, null, 0L, null,
     null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
