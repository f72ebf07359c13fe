/*
 * Renders a parameterless Chevron as a reusable block that takes only the composer and change
 * flags.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer
import com.dranevia.social.ui.settings.Chevron

internal object ComposableSingletonsU2IdentityKt23 : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    Chevron()
  }
}
