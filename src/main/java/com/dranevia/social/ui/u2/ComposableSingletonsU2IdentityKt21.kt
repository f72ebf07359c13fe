/*
 * Supplies a "Lockdown" label for a row-scoped slot, drawn in the current theme's error color.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt21 : Function3<RowScope, Composer, Int, Unit> {
  public override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // The color is read from MaterialTheme.colorScheme at composition, so it follows whichever
    // scheme is in effect, such as light or dark.
    Text(text = "Lockdown", color = MaterialTheme.colorScheme.error)
  }
}
