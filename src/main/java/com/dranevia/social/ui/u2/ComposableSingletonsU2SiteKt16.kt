/*
 * Makes three calls in a fixed order on one composer: t2_2.a with the value from I_2.e(), then
 * e_2.b with c_2.s(n_2.b, 6f), then g6.b with the text "Ban someone…".
 */
package com.dranevia.social.ui.u2

import C5.I_2
import M0.g6
import M0.t2_2
import Q0.m_2
import Q0.q_2
import androidx.compose.foundation.layout.c_2
import c1.n_2
import t0.e_2
import t0.q0_2

internal object ComposableSingletonsU2SiteKt16 : Function3<q0_2, m_2?, Int, Unit> {

  override fun invoke(scope: q0_2, composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 0x11) == 16) {
      // Example: changed 16 passes the mask and may skip, while 0, 1 or 17 never skip.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    t2_2.a(I_2.e(), null, null, 0L, composer, 48, 12)
    e_2.b(composer, c_2.s(n_2.b, 6f))
    g6.b("Ban someone…", null, 0L, 0L, null, null, null, 0L, null,
    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
