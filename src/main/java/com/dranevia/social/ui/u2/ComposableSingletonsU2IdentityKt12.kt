/*
 * Fills a padded content slot with a "Not found" empty state, and passes null as the state's
 * second argument.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dranevia.social.ui.common.EmptyState

internal object ComposableSingletonsU2IdentityKt12 : Function3<PaddingValues, Composer, Int, Unit> {
  public override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
    // The caller's innerPadding becomes the state's padding modifier, so the message sits inside
    // the measured insets instead of under them.
    EmptyState(text = "Not found",
        null,
        modifier = Modifier.padding(innerPadding))
  }
}
