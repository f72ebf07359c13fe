/*
 * Lays out the full status map by pulling the worker, d1, durableObjects and turn sub-maps. It
 * then shows a summary section, storage meters measured against fixed ceilings with per-table row
 * counts, and a button to copy everything.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.map
import com.dranevia.social.data.str

@Composable
internal fun StatusDetails(s: Map<String, Any?>, context: Context) {
  val w = map(s["worker"])
  val d1 = map(s["d1"])
  val dos = map(s["durableObjects"])
  val turn = map(s["turn"])
  DevSection { StatusSummary(s, w) }
  DevHeader("D1 databases (free plan: 500 MB each)")
  val app = map(d1["app"])
  val chat = map(d1["chat"])
  val media = map(d1["media"])
  // The ceiling 500 * 1024 * 1024L equals 524,288,000 bytes.
  DevMeter("App data (users, posts …)", app["bytes"].devNum(), 500 * 1024 * 1024L)
  // Shows one indented row per table, with its count formatted using grouping separators; for
  // example, 12345 becomes 12,345.
  for ((table, rows) in map(app["rows"])) DevKV("  $table", "%,d".format(rows.devNum()))
  DevMeter("Chats", chat["bytes"].devNum(), 500 * 1024 * 1024L)
  for ((table, rows) in map(chat["rows"])) DevKV("  $table", "%,d".format(rows.devNum()))
  // Ceiling of 3.6 GB across the media databases.
  DevMeter(
    "Photos & videos (8 media databases)",
    media["bytes"].devNum(), 3865470566L,
    "counted ${devAgo(media["countedAt"].devNum())}",
  )
  DevHeader("Durable Objects")
  DevKV("live sockets", "${dos["lineSocketsPeople"].devNum()} people connected to the Line")
  // Ceiling of 4.5 GB.
  DevMeter(
    "Chat media store", dos["chatMediaBytes"].devNum(), 4831838208L,
    "counted ${devAgo(dos["chatMediaCountedAt"].devNum())}",
  )
  DevHeader("Calls relay (TURN) this month")
  // The first three factors multiply as Int, reaching 524,288,000, which is still in range. The
  // Long factor then widens the product to 536,870,912,000 bytes.
  DevMeter(str(turn["month"]) ?: "this month", turn["bytes"].devNum(), 500 * 1024 * 1024 * 1024L)
  // Copies the whole status map in one tap.
  Row(Modifier.padding(8.dp)) {
    // The copied text is Kotlin's map toString form, {key=value, …}, not JSON.
    Button({ devCopy(context, "Status", s.toString()) }) { Text("Copy all") }
  }
}
