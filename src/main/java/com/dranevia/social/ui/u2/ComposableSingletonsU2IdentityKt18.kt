/*
 * Draws a single icon from the vector returned by m4.s_2.n().
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer

internal object ComposableSingletonsU2IdentityKt18 : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(imageVector = m4.s_2.n(), contentDescription = null)
  }
}
