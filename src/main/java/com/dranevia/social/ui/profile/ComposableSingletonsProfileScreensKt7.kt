/*
 * Stateless function object that, when not skipped, calls t2_2.a with the value from C5.I_2.d()
 * and the composer. It passes null as the second argument, where the "Remove" object in VerifyKt
 * passes a string.
 */
package com.dranevia.social.ui.profile

import M0.t2_2

internal object `ComposableSingletons$ProfileScreensKt$7` : P5.e_2 {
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
    t2_2.a(C5.I_2.d(), null, null, 0L, composer, 48, 12)
  }
}
