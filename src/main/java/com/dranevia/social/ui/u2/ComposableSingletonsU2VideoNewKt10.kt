/*
 * Calls g6.b with the text "#ocean #howto" and null, zero or false for every other value argument.
 * It captures no state, so one shared instance can serve every caller.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer
import M0.g6

internal object ComposableSingletonsU2VideoNewKt10 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip: jump past this group.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    g6.b("#ocean #howto", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
        131070)
  }
}
