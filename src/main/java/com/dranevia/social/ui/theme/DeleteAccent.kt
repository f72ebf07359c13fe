/*
 * The colour of delete actions. Appearance settings can pick a delete accent; without one,
 * delete actions use the theme's primary colour (shown as "Theme colour" in the settings row).
 * The decompiled DeleteColorKt.java beside it is the same function in compiled form; this file
 * replaces it (its name differs so the two classes cannot clash).
 */
package com.dranevia.social.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Delete action colour: the Appearance delete accent when set, else the scheme's primary. */
@Composable
fun deleteColor(): Color =
    LocalSettings.current.appearance.deleteAccent?.let { Color(it) } ?: MaterialTheme.colorScheme.primary
