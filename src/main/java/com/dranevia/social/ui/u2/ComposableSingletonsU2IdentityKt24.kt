/*
 * Supplies the fixed "Lock everything down?" text, for use as a title or prompt block with no
 * scope.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt24 : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    Text(text = "Lock everything down?")
  }
}
