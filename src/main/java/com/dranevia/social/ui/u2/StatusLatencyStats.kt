/*
 * Shows two stat tiles from the ping and status loaders, both using the caller's modifier.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun StatusLatencyStats(ping: DevLoaded<Long>, status: DevLoaded<Map<String, Any?>>, m: Modifier) {
  // A value takes priority. With no value, it shows an ellipsis while loading and offline
  // otherwise; for example, 42 becomes "42 ms".
  val roundTrip =
    ping.value?.let { "$it ms" } ?: if (ping.loading) "…" else "offline"
  DevStat("round trip", roundTrip, m, "GET /v1/health from this phone")
  // The server's latency block: how long its D1 query took there.
  val database = status.value?.let { "${(it["latency"] as? Map<*, *>)?.get("dbMs").devNum()} ms" } ?: "…"
  DevStat("database", database, m, "D1 query on the Worker")
}
