/*
 * Shows three look switches (high contrast, large text, bold text) inside a column, reading their
 * on or off state from the U3Look passed in. Each switch calls a private setter that sends
 * U3LookStore.update a function turning exactly one flag on or off. The switches do not change on
 * their own, so they show a new value only when the caller recomposes with the updated U3Look.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.appearance.U3Look
import com.dranevia.social.ui.appearance.U3LookStore

@Composable
internal fun ColumnScope.A11ySection1(u3: U3Look) {
    val contrastFn: (Boolean) -> Unit = { on -> setHighContrast(on) }
    Toggle(
        null,
        "High contrast",
        u3.highContrast,
        "Stronger colours and outlines everywhere",
        onChange = contrastFn
    )
    val largeFn: (Boolean) -> Unit = { on -> setLargeText(on) }
    Toggle(
        null,
        "Large text",
        u3.largeText,
        "15% bigger text on top of Appearance → Text size",
        onChange = largeFn
    )
    val boldFn: (Boolean) -> Unit = { on -> setBoldText(on) }
    Toggle(
        null,
        "Bold text",
        u3.boldText,
        "Heavier letters everywhere",
        onChange = boldFn
    )
}

private fun setBoldText(on: Boolean) {
    // The new look is built from the U3Look that update passes to the lambda, not from the u3 that
    // this section drew on screen.
    U3LookStore.update { u3 -> withBoldText(on, u3) }
}

private fun withBoldText(on: Boolean, u3: U3Look): U3Look {
    // The data-class copy keeps every other field as it was, so turning on bold text leaves
    // contrast and text size unchanged.
    return u3.copy(boldText = on)
}

private fun withHighContrast(on: Boolean, u3: U3Look): U3Look {
    return u3.copy(highContrast = on)
}

private fun setLargeText(on: Boolean) {
    U3LookStore.update { u3 -> withLargeText(on, u3) }
}

private fun withLargeText(on: Boolean, u3: U3Look): U3Look {
    return u3.copy(largeText = on)
}

private fun setHighContrast(on: Boolean) {
    U3LookStore.update { u3 -> withHighContrast(on, u3) }
}
