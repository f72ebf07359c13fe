/*
 * Shows a crash record's version and how long ago it happened, using ? when the version is
 * missing.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.str

@Composable
internal fun WreckSubtitle(r: Map<String, Any?>) {
  Text("${str(r["version"]) ?: "?"} · ${devAgo(r["at"].devNum())}")
}
