/*
 * Calls BackBar with the text "Discussion moderation" and reads neither the composer nor the
 * change mask.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composer
import com.dranevia.social.ui.common.BackBar

internal object `ComposableSingletons$U2SiteKt$1`: Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    BackBar("Discussion moderation")
  }
}
