/*
 * One stateless Function2 object that passes l_2.o() and the composer to t2_2.a with the constants
 * 48 and 12.
 */
package com.dranevia.social.ui.u2

import B6.l_2
import M0.t2_2
import Q0.m_2
import Q0.q_2

internal object ComposableSingletonsU2SiteKt21 : Function2<m_2?, Int, Unit> {

  override fun invoke(composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 3) == 2) {
      // Changed 0 or 3 never reaches here.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    t2_2.a(l_2.o(), null, null, 0L, composer, 48, 12)
  }
}
