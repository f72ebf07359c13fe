/*
 * Calls the Chevron composable from the settings package with no arguments.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Chevron

@Composable
fun VideoChevron() { Chevron() }
