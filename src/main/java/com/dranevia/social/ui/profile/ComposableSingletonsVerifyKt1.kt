/*
 * Stateless two-argument function object that, unless skipped, calls BarsKt.BackBar with the title
 * "Verification", two nulls, the composer, and the integers 6 and 6.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.ui.common.BarsKt

internal object `ComposableSingletons$VerifyKt$1` : P5.e_2 {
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
    BarsKt.BackBar("Verification", null, null, composer, 6, 6)
  }
}
