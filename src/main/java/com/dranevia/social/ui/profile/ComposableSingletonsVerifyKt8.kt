/*
 * Two-argument function object that builds a click action once and passes it, with the label
 * "Apply for verification", to ComponentsKt.PillButton_0vH8DBg. When run, the action calls
 * Nav.push with Screen.Verification.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.ComponentsKt

internal object `ComposableSingletons$VerifyKt$8` : P5.e_2 {
  override fun invoke(o: Any?, o1: Any?): Any? {
    invoke(o as Q0.m_2?, (o1 as Number).toInt())
    return B5.B_2.a
  }

  fun invoke(composer: Q0.m_2?, changed: Int) {
    // skip when the composer reports nothing to recompose
    if ((changed and 3) == 2) {
      val composerImpl = composer as Q0.q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    val composerImpl = composer as Q0.q_2
    // W(386222110) and q(false) bracket the read, build and store steps, so any change to the
    // cached action belongs between them.
    composerImpl.W(386222110)
    // click handler is created once and kept in the composition slot table
    var cached = composerImpl.M()
    // When the value read back equals Q0.l_2.a, a new P5.a_2 is built and passed to g0. Otherwise
    // the earlier instance is reused, so repeated calls hand the button the same action object.
    if (cached === Q0.l_2.a) {
      cached = P5.a_2 {
        Nav.push(Screen.Verification)
        B5.B_2.a
      }
      composerImpl.g0(cached)
    }
    val openVerification = cached as P5.a_2
    composerImpl.q(false)
    ComponentsKt.PillButton_0vH8DBg("Apply for verification", openVerification, null, null, false, true, 0.0f, false,
      composerImpl, 196662, 220)
  }
}
