/*
 * Shows the filled Cameraswitch icon with a spoken description. Its fixed white tint ignores the
 * surrounding content color.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RemixSwitchCameraIcon() { Icon(Icons.Filled.Cameraswitch, "Switch camera", tint = Color.White) }
