/*
 * Supplies a fixed explanatory text about what lockdown removes, what it keeps, and that it can be
 * undone, as a scope-free block.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt25 : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    Text(text = "Every developer and admin except you loses that access right now. Banners, badges and flair stay. You can undo it.")
  }
}
