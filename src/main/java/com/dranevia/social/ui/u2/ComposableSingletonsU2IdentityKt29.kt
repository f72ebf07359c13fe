/*
 * Supplies a "Delete banner" label for a row-scoped slot, colored by deleteColor() instead of the
 * default text color.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.dranevia.social.ui.theme.deleteColor

internal object ComposableSingletonsU2IdentityKt29 : Function3<RowScope, Composer, Int, Unit> {
  public override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // deleteColor() is called during composition, so the label picks up whatever color it returns
    // on each recomposition.
    Text(text = "Delete banner", color = deleteColor())
  }
}
