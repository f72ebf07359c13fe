/*
 * One stateless Function3 object that hands the fixed text "Cancel" and the composer to g6.b.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2
import t0.q0_2

internal object ComposableSingletonsU2SiteKt30 : Function3<q0_2, m_2?, Int, Unit> {

  override fun invoke(scope: q0_2, composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 0x11) == 16) {
      // Changed 49 masks to 17 and is not skipped; 48 masks to 16 and may be.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
    false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
