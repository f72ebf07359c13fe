/*
 * Draws the same white Cameraswitch icon and description as RemixSwitchCameraIcon, so the two
 * render identically wherever either is used.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RemixSwitchCameraFlipIcon() { Icon(Icons.Filled.Cameraswitch, "Switch camera", tint = Color.White) }
