/*
 * Three-argument function object that takes a q0_2 scope first and passes "Block" to g6.b. Its
 * third argument is the value returned by DeleteColorKt.deleteColor, where the other label calls
 * pass 0L.
 */
package com.dranevia.social.ui.profile

import M0.g6
import com.dranevia.social.ui.theme.DeleteColorKt
import t0.q0_2

internal object `ComposableSingletons$ProfileScreensKt$8` : P5.f_2 {
  override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
    invoke(o as q0_2, o1 as Q0.m_2?, (o2 as Number).toInt())
    return B5.B_2.a
  }

  fun invoke(scope: q0_2, composer: Q0.m_2?, changed: Int) {
    // skip when the composer reports nothing to recompose
    if ((changed and 0x11) == 16) {
      // With the scope parameter present, the mask is 0x11 and the target is 16. For example,
      // changed 0x10 reaches this cast, while 0x11 gives 0x11 and 0x11 = 17 and goes straight to
      // the call below.
      val composerImpl = composer as Q0.q_2
      if (composerImpl.D()) {
        composerImpl.Q()
        return
      }
    }
    g6.b("Block", null, DeleteColorKt.deleteColor(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
      null, null, composer, 6, 0, 131066)
  }
}
