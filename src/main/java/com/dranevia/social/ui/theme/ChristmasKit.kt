/*
 * Applies the Christmas theme on top of the resolved one: while it is active the seasonal schemes
 * from Xmas replace the light and dark pair, and the brand stays as it was.
 */
package com.dranevia.social.ui.theme

import androidx.compose.runtime.Composable

/** The seasonal schemes while [active]; black mode keeps its pure-black dark surfaces. */
fun ResolvedTheme.xmas(active: Boolean): ResolvedTheme =
    if (!active) this else copy(light = Xmas.scheme(false), dark = Xmas.scheme(true, black))

/** The themed content; the seasonal look comes from the schemes above. */
fun xmasWrap(content: @Composable () -> Unit): @Composable () -> Unit = content
