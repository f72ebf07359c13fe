/*
 * Shows a crash record's version and how long ago it happened, using ? when the version is
 * missing.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.devAgo
import com.dranevia.social.ui.engage.devNum

@Composable
internal fun WreckSubtitle(r: Map<String, Any?>) {
  Text("${str(r["version"]) ?: "?"} · ${devAgo(devNum(r["at"]))}")
}
