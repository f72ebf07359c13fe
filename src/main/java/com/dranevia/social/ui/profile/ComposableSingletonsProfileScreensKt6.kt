/*
 * Works the same way as the "Report" object but passes "Manage user" to g6.b. The object keeps no
 * state, so one shared instance serves every call.
 */
package com.dranevia.social.ui.profile

import M0.g6

internal object `ComposableSingletons$ProfileScreensKt$6` : P5.e_2 {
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
    // Only the string literal differs from the sibling label objects; the trailing integers are
    // identical.
    g6.b("Manage user", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
  }
}
