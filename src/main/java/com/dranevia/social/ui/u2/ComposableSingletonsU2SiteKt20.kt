/*
 * One stateless Function2 object that passes b_2.n() and the composer to t2_2.a with the constants
 * 48 and 12.
 */
package com.dranevia.social.ui.u2

import M0.t2_2
import Q0.m_2
import Q0.q_2
import android.support.v4.media.session.b_2

internal object ComposableSingletonsU2SiteKt20 : Function2<m_2?, Int, Unit> {

  override fun invoke(composer: m_2?, changed: Int) {
    // Skip the group when the inputs are unchanged and the composer allows skipping
    if ((changed and 3) == 2) {
      // Only changed values with bit 1 set and bit 0 clear can skip.
      val composerImpl = composer as q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    t2_2.a(b_2.n(), null, null, 0L, composer, 48, 12)
  }
}
