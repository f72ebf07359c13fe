/*
 * Supplies a plain "Lockdown" text label for a row-scoped slot, using default text color and style
 * with no theming applied.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt16 : Function3<RowScope, Composer, Int, Unit> {
  public override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    Text(text = "Lockdown")
  }
}
