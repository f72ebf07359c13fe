/*
 * Applies the Christmas theme on top of the resolved one: while it is active the seasonal schemes
 * from Xmas replace the light and dark pair, and the brand stays as it was.
 */
package com.dranevia.social.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Toggle

/** The seasonal schemes while [active]; black mode keeps its pure-black dark surfaces. */
fun ResolvedTheme.xmas(active: Boolean): ResolvedTheme =
    if (!active) this else copy(light = Xmas.scheme(false), dark = Xmas.scheme(true, black))

/** The themed content; the seasonal look comes from the schemes above. */
fun xmasWrap(content: @Composable () -> Unit): @Composable () -> Unit = content

/**
 * The seasonal card of the Appearance page: when the Christmas theme is on, and whether it brings
 * its launcher icon. Both are device preferences kept by [Xmas].
 */
@Composable
fun XmasSettingsSection(modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    Column(modifier) {
        Choice(title = "Christmas theme", options = Xmas.Mode.entries, selected = Xmas.mode(ctx),
            label = { it.label }, onSelect = { Xmas.setMode(ctx, it) })
        Toggle(title = "Christmas app icon", checked = Xmas.iconOn(ctx), enabled = Xmas.mode(ctx) != Xmas.Mode.Off,
            onChange = { Xmas.setIcon(ctx, it) })
    }
}
