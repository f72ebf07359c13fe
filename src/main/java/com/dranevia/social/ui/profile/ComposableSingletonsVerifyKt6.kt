/*
 * Three-argument function object that, unless skipped, makes three calls in order: t2_2.a with
 * C5.n_2.j(), then t0.e_2.b with the result of c_2.s applied to c1.n_2.b and 6, then g6.b with
 * "Add link".
 */
package com.dranevia.social.ui.profile

import M0.g6
import M0.t2_2
import t0.q0_2

internal object `ComposableSingletons$VerifyKt$6` : P5.f_2 {
  override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
    invoke(o as q0_2, o1 as Q0.m_2?, (o2 as Number).toInt())
    return B5.B_2.a
  }

  fun invoke(scope: q0_2, composer: Q0.m_2?, changed: Int) {
    // skip when the composer reports nothing to recompose
    if ((changed and 0x11) == 16) {
      // For example, changed 16 gives 16 and 0x11 = 16 and reaches this cast, while changed 17
      // fails the check and runs all three calls.
      val composerImpl = composer as Q0.q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    t2_2.a(C5.n_2.j(), null, null, 0L, composer, 48, 12)
    t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.s(c1.n_2.b, 6))
    g6.b("Add link", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
      131070)
  }
}
