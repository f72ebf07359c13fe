/*
 * Lists key-value rows that summarise a status map s and its worker sub-map w.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.data.Server
import com.dranevia.social.data.str

@Composable
internal fun StatusSummary(s: Map<String, Any?>, w: Map<String, Any?>) {
  // Only a literal true under ok reads OK; a missing key or any other value shows problem.
  DevKV("status", if (s["ok"] == true) "OK" else "problem")
  DevKV("api", Server.apiUrl)
  // The version is cut to its first eight characters.
  DevKV("worker", str(w["version"])?.take(8) ?: "not reported")
  // The deployed row is left out entirely when deployedAt is absent.
  str(w["deployedAt"])?.let { DevKV("deployed", it) }
  DevKV("edge", str(s["colo"]) ?: "—")
  DevKV("checked", devWhen(s["at"].devNum()))
}
