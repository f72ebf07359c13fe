/*
 * Stacks the seven settings-entry composables in a Column, so their call order, from
 * U2CustomSettingsEntries down to U2SocialSettingsEntries, is their top-to-bottom order on screen.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer

internal object `ComposableSingletons$U2RouteKt$1`: Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    Column {
          U2CustomSettingsEntries()
          U2IdentitySettingsEntries()
          U2DevSettingsEntries()
          U2EngageSettingsEntries()
          U2SiteSettingsEntries()
          U2VideoSettingsEntries()
          U2SocialSettingsEntries()
        }
  }
}
