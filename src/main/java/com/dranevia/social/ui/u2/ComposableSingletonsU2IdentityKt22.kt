/*
 * Supplies a plain "Cancel" text label for a row-scoped slot, and ignores the scope, composer and
 * change-flag parameters.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt22 : Function3<RowScope, Composer, Int, Unit> {
  public override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    Text(text = "Cancel")
  }
}
