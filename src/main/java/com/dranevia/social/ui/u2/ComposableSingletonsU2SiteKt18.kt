/*
 * One stateless Function2 object that passes d_2.u() and the composer to t2_2.a.
 */
package com.dranevia.social.ui.u2

import B6.d_2
import M0.t2_2
import Q0.m_2
import Q0.q_2

internal object ComposableSingletonsU2SiteKt18 : Function2<m_2?, Int, Unit> {

  override fun invoke(composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 3) == 2) {
      // Skips only when bit 1 is set and bit 0 is clear: 2 or 6 pass, 3 fails.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    t2_2.a(d_2.u(), null, null, 0L, composer, 48, 12)
  }
}
