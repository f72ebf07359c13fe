/*
 * Passes lambda_1 and lambda_3 from ComposableSingletonsSettingsScreensKt to D_2.b, along with a
 * value that M6.a derives from a color read through the composer.
 */
package com.dranevia.social.ui.settings

import M0.B0_2
import M0.D_2
import M0.M6
import M0.z0_2
import androidx.compose.runtime.Composer

object ComposableSingletonsSettingsScreensKt10 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val singletons = ComposableSingletonsSettingsScreensKt
        val titleContent = singletons.lambda_1

        val navigationIcon = singletons.lambda_3
        val appBarDefault = M6.a
        val colorSchemeLocal = B0_2.a
        // The n field of the z0_2 read through B0_2.a goes through M6.a before D_2.b receives it,
        // and the composer must be a Q0.q_2 for the cast to succeed.
        D_2.b(
            titleContent,
            null,
            navigationIcon,
            null,
            0.0f,
            null,
            M6.a(((composer as Q0.q_2).l(colorSchemeLocal) as z0_2).n, composer),
            composer,
            390,
            186
        )
    }
}
