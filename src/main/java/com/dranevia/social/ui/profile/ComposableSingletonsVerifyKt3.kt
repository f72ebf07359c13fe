/*
 * Two-argument function object that passes the question "Why should this account be verified?" to
 * g6.b. Only the string differs from the other label objects in this package.
 */
package com.dranevia.social.ui.profile

import M0.g6

internal object `ComposableSingletons$VerifyKt$3` : P5.e_2 {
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
    g6.b("Why should this account be verified?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
      null, null, composer, 6, 0, 131070)
  }
}
