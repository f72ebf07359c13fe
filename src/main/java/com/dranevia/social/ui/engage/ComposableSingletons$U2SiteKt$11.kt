/*
 * Row-scoped content that shows the Material 3 Text label "Dismiss" and ignores its RowScope
 * receiver, composer argument and change mask.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object `ComposableSingletons$U2SiteKt$11`: Function3<RowScope, Composer, Int, Unit> {
  override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    Text(text = "Dismiss")
  }
}
