/*
 * The Engine Room's closing group: a "Ripple" header and one row that opens Ripple's earlier
 * developer page (Screen.Developer).
 */
package com.dranevia.social.ui.engage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Terminal
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

@Composable
fun DevEngineExtras() {
    DevHeader("Ripple")
    DevRow("Developer flags & feed debug", "Ripple’s earlier developer page (experimental flags, interest scores)",
        Icons.Rounded.Terminal, null, onClick = { Nav.push(Screen.Developer) })
}
