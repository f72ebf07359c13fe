/*
 * Passes t2_2.a the value from C5.C_2.j() with the string "Clear" in second place, where Kt14
 * passes null.
 */
package com.dranevia.social.ui.settings

import M0.t2_2
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt15 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        t2_2.a(C5.C_2.j(), "Clear", null, 0L, composer, 48, 12)
    }
}
