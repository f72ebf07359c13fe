/*
 * Shows the reduce-motion and haptics switches from the A11ySettings passed in. Each change goes
 * through set, which gets a lambda that receives a RippleSettings and returns a new one. In that
 * new value, one flag inside the nested a11y object is changed.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.A11ySettings
import com.dranevia.social.data.RippleSettings

@Composable
internal fun ColumnScope.A11ySection2(a11y: A11ySettings) {
    val motionFn: (Boolean) -> Unit = { on -> setReduceMotion(on) }
    Toggle(
        "a11y.reduceMotion",
        "Reduce motion",
        a11y.reduceMotion,
        "Fades instead of slides and colour animations",
        onChange = motionFn
    )
    val hapticsFn: (Boolean) -> Unit = { on -> setHaptics(on) }
    Toggle(
        "a11y.haptics",
        "Haptics",
        a11y.haptics,
        "Small vibrations on likes, sliders and buttons",
        onChange = hapticsFn
    )
}

private fun withHaptics(on: Boolean, rippleSettings: RippleSettings): RippleSettings {
    // The flag lives one level down, so a11y is copied first and then placed into a copy of the
    // outer settings. Copying only the outer object could not reach the flag.
    val a11y = rippleSettings.a11y.copy(haptics = on)
    return rippleSettings.copy(a11y = a11y)
}

private fun setHaptics(on: Boolean) {
    set { rippleSettings ->
        withHaptics(on, rippleSettings)
    }
}

private fun setReduceMotion(on: Boolean) {
    set { rippleSettings ->
        withReduceMotion(on, rippleSettings)
    }
}

private fun withReduceMotion(on: Boolean, rippleSettings: RippleSettings): RippleSettings {
    val a11y = rippleSettings.a11y.copy(reduceMotion = on)
    return rippleSettings.copy(a11y = a11y)
}
