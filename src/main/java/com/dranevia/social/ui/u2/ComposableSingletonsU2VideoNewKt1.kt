/*
 * Draws a BackBar titled "New Deep Dive" with null for the next two arguments. When the changed
 * bits equal 2 and the composer is skipping, it returns early and keeps the previous output.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2VideoNewKt1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip: jump past this group.
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    BackBar("New Deep Dive", null, null, composer, 6, 6)
  }
}
