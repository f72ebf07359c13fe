/*
 * One stateless Function3 object that hands the fixed text "Load more" and the composer to g6.b.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2
import t0.q0_2

internal object ComposableSingletonsU2SiteKt14 : Function3<q0_2, m_2?, Int, Unit> {

  override fun invoke(scope: q0_2, composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 0x11) == 16) {
      // Entered only when bit 0x10 of changed is set and bit 0x01 is clear: 48 passes, 17 fails.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    g6.b("Load more", null, 0L, 0L, null, null, null, 0L, null, null,
    0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
