/*
 * Calls t2_2.a with the value from C5.C_2.j(), the string "Remove", null, 0L and the composer. The
 * ProfileScreens $7 object passes null where this one passes "Remove".
 */
package com.dranevia.social.ui.profile

import M0.t2_2

internal object `ComposableSingletons$VerifyKt$5` : P5.e_2 {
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
    t2_2.a(C5.C_2.j(), "Remove", null, 0L, composer, 48, 12)
  }
}
