/*
 * Holds three composable lambdas in one object, so each is built once when the object is first
 * used and the same instance is returned on every later read. Two draw an argument-less Chevron;
 * the third ignores its ColumnScope receiver and passes MockTabBar a fixed list of four icon
 * pairs.
 */
package com.dranevia.social.ui.u3

import C5.C_2
import C5.I_2
import C5.n_2
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranevia.social.ui.settings.Chevron
import menuicons.MenuIcons
import palette.paletteIcon
import snapicons.SnapIconRes

/** Singleton composable lambdas of U3App.kt. */
object `ComposableSingletons$U3AppKt` {
    /**
     * Same content as lambda_2, yet a distinct instance, so readers of the two fields never share
     * one object.
     */
    internal val lambda_1: (Composer, Int) -> Any? = composableLambdaInstance(
        -197809473,
        /* tracked = */ false
    ) @Composable {
        Chevron()
    }
    internal val lambda_2: (Composer, Int) -> Any? = composableLambdaInstance(
        -392960147,
        /* tracked = */ false
    ) @Composable {
        Chevron()
    }

    // Tab bar preview drawn inside GlassChrome
    internal val lambda_3: (ColumnScope, Composer, Int) -> Any? = composableLambdaInstance(
        1600421092,
        /* tracked = */ false
    ) @Composable { _: ColumnScope ->
        MockTabBar(
            listOf(
                b_2.p() to n_2.o(),
                paletteIcon() to I_2.n(),
                SnapIconRes.iconStart() to MenuIcons.menuIcon(),
                SnapIconRes.iconEnd() to C_2.p()
            )
        )
    }
}
