/*
 * Three-argument variant shaped like the "Block" object that passes "Cancel" to g6.b with the same
 * trailing integers as the two-argument label objects. The first argument must be a q0_2, or the
 * cast in the generic invoke throws.
 */
package com.dranevia.social.ui.profile

import M0.g6
import t0.q0_2

internal object `ComposableSingletons$ProfileScreensKt$9` : P5.f_2 {
  override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
    invoke(o as q0_2, o1 as Q0.m_2?, (o2 as Number).toInt())
    return B5.B_2.a
  }

  fun invoke(scope: q0_2, composer: Q0.m_2?, changed: Int) {
    // skip when the composer reports nothing to recompose
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as Q0.q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    g6.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
