/*
 * Builds a lazy list item by passing CategoryCard an icon from a.a_2.z(), a title, a subtitle,
 * false and a click callback.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** "Beta features" category card; opens the beta settings page. */
object ComposableSingletonsSettingsScreensKt12 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val icon: o1.f_2 = a.a_2.z()
        CategoryCard(icon, "Beta features", "Early features you can try · this device", false, ::onBetaClick, composer, 25008, 8)
    }

    /**
     * This function is private and referenced only in invoke, so it runs only when CategoryCard
     * calls the reference it was given.
     */
    private fun onBetaClick() {
        Nav.push(Screen.SettingsPage("beta"))
    }
}
