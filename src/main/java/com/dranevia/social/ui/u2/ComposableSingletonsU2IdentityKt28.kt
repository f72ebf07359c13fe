/*
 * Supplies a fixed "Text" label as a reusable block that takes only the composer and change flags.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt28 : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    Text(text = "Text")
  }
}
