/*
 * Supplies a fixed "New invite code" text label as the content of a row-scoped slot, and ignores
 * the row scope.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt20 : Function3<RowScope, Composer, Int, Unit> {
  public override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    Text(text = "New invite code")
  }
}
