/*
 * Calls g6.b with "Captions" as the first argument and defaults everywhere else. The skip check
 * before the call leaves the earlier output in place when recomposition brings unchanged input.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer
import M0.g6

internal object ComposableSingletonsU2VideoNewKt11 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip: jump past this group.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    g6.b("Captions", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
        131070)
  }
}
