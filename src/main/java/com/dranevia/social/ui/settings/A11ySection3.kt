/*
 * Shows the switches for video captions and the alt-text reminder, with their starting state taken
 * from the A11ySettings passed in. Changes go through set, the same way as the other a11y
 * switches.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.A11ySettings
import com.dranevia.social.data.RippleSettings

@Composable
internal fun ColumnScope.A11ySection3(a11y: A11ySettings) {
    val captionsFn: (Boolean) -> Unit = { on -> setCaptions(on) }
    Toggle(
        "a11y.captions",
        "Captions on videos",
        a11y.captions,
        "Shows captions when a video has them · automatic captions are coming later",
        onChange = captionsFn
    )
    val altTextFn: (Boolean) -> Unit = { on -> setAltTextPrompt(on) }
    Toggle(
        "a11y.altTextPrompt",
        "Remind me to add alt text",
        a11y.altTextPrompt,
        "Ask for an image description when you upload photos",
        onChange = altTextFn
    )
}

private fun setCaptions(on: Boolean) {
    set { rippleSettings ->
        withCaptions(on, rippleSettings)
    }
}

private fun withCaptions(on: Boolean, rippleSettings: RippleSettings): RippleSettings {
    // Only captions changes here; reduceMotion, haptics and altTextPrompt are carried over by
    // copy.
    val a11y = rippleSettings.a11y.copy(captions = on)
    return rippleSettings.copy(a11y = a11y)
}

private fun withAltTextPrompt(on: Boolean, rippleSettings: RippleSettings): RippleSettings {
    val a11y = rippleSettings.a11y.copy(altTextPrompt = on)
    return rippleSettings.copy(a11y = a11y)
}

private fun setAltTextPrompt(on: Boolean) {
    set { rippleSettings ->
        withAltTextPrompt(on, rippleSettings)
    }
}
