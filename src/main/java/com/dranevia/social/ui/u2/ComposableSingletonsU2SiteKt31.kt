/*
 * One stateless Function2 object that hands the fixed text "Title" and the composer to g6.b.
 */
package com.dranevia.social.ui.u2

import M0.g6
import Q0.m_2
import Q0.q_2

internal object ComposableSingletonsU2SiteKt31 : Function2<m_2?, Int, Unit> {

  override fun invoke(composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 3) == 2) {
      // Only values whose low two bits are 10 in binary get here.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    g6.b("Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
    false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
