/*
 * One stateless Function3 object that hands the fixed text "Delete" and the composer to g6.b, just
 * like the two-argument Delete object.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2
import t0.q0_2

internal object ComposableSingletonsU2SiteKt23 : Function3<q0_2, m_2?, Int, Unit> {

  override fun invoke(scope: q0_2, composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 0x11) == 16) {
      // If bit 0x01 of changed is set, skipping is blocked whatever the other bits are.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    g6.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
     false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
