/*
 * Renders a BackBar with the fixed title "Invite code" as a reusable block that takes only the
 * composer and change flags.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2IdentityKt2 : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    BackBar(title = "Invite code")
  }
}
