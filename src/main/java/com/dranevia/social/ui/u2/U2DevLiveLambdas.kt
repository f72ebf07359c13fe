/*
 * Supplies the composable content of a developer screen: a live stats dashboard built from an
 * untyped map, and a scrolling list of flare bug reports. Values are read out of nested
 * Map<String, Any?> data through map, list, str, devNum and devDbl, so each section is filled in
 * key by key from whatever the payload carries. U2DevLiveLambdas stores each piece as a single
 * lambda held in an object, so every caller receives the same function instance.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Api
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState

/**
 * Renders the live stats map: who's online right now, people counts, storage
 * meters against the free-plan caps, and crash rate per app version.
 */
@Composable
private fun U2DevLiveDashboard(d: Map<String, Any?>) {
    // Each top-level section is unwrapped once here and then indexed by key in the rows below.
    val online = map(d["online"])
    val users = map(d["users"])
    val storage = map(d["storage"])

    DevHeader("Right now")
    // DevStatRow hands its lambda a value m, and every DevStat in that row is given the same m.
    DevStatRow { m ->
        DevStat("online now", "${devNum(online["now"])}", m, "live Line sockets")
        DevStat("active 15 min", "${devNum(online["active15"])}", m, "opened, messaged or posted")
    }
    DevHeader("People")
    DevStatRow { m ->
        DevStat("DAU", "${devNum(users["dau"])}", m)
        DevStat("WAU", "${devNum(users["wau"])}", m)
        DevStat("MAU", "${devNum(users["mau"])}", m)
    }
    // Per-app counts sit one level deeper, under users.perApp, keyed by app name.
    val perApp = map(users["perApp"])
    DevStatRow { m ->
        DevStat("Sonar today", "${devNum(perApp["sonar"])}", m, "Update 2 apps")
        DevStat("Ripple today", "${devNum(perApp["ripple"])}", m, "Update 2 apps")
        DevStat("new today", "${devNum(users["signupsToday"])}", m)
    }

    DevHeader("Storage (free-plan caps)")
    val media = map(storage["media"]); val chatMedia = map(storage["chatMedia"])
    val turn = map(storage["turn"]); val appDb = map(storage["appDb"])
    DevMeter("Ripple + Sonar photos & videos (D1)", devNum(media["bytes"]), devNum(media["cap"]),
        "recounted hourly · ${devAgo(devNum(media["countedAt"]))}")
    DevMeter("Sonar chat media (Durable Objects)", devNum(chatMedia["bytes"]), devNum(chatMedia["cap"]),
        "recounted hourly · ${devAgo(devNum(chatMedia["countedAt"]))}")
    // The month label is appended when present; without it the title keeps only a trailing space.
    DevMeter("Calls relay (TURN) ${str(turn["month"]) ?: ""}", devNum(turn["bytes"]), devNum(turn["cap"]),
        "over the cap, calls fall back to direct (STUN) only")
    // The database meter is drawn only when the payload carries a byte count, unlike the three
    // meters above, which are always drawn.
    if (appDb["bytes"] != null) DevMeter("App database (D1)", devNum(appDb["bytes"]), devNum(appDb["cap"]))

    DevHeader("Crash rate per version (7 days)")
    // Each crashRate entry is unwrapped to a map; an empty list shows the note below instead of
    // any rows.
    val crashRates = list(d["crashRate"]).map { map(it) }
    if (crashRates.isEmpty()) DevNote("No data yet — versions report in when people open Update 2 apps.")
    for (c in crashRates) {
        val rate = devDbl(c["rate"])
        // Capitalises only the first letter, so an app value of sonar shows as Sonar.
        val app = str(c["app"])?.replaceFirstChar { it.uppercase() }
        // The rate is a fraction, so 0.034 renders as 3.4% crash rate (96.6% crash-free); a null
        // rate shows rate n/a instead.
        DevRow(
            title = "$app ${str(c["version"])}",
            sub = "${devNum(c["people"])} people · ${devNum(c["crashes"])} crashes · ${devNum(c["crashedPeople"])} crashed" +
                if (rate != null) " · ${"%.1f".format(rate.toDouble() * 100)}% crash rate (${"%.1f".format(100 - rate.toDouble() * 100)}% crash-free)"
                else " · rate n/a (older version)",
        )
    }
    DevNote("“online now” counts devices holding a live socket (Sonar keeps one while open or in its background service). Ripple doesn’t hold a socket, so Ripple people show up under “active 15 min”. DAU/WAU/MAU use sign-in activity (updated every few hours) plus app opens.")
}

/** Composable lambdas of the live dev screen, kept as singletons. */
internal object U2DevLiveLambdas {
    val lambda2: @Composable (Map<String, Any?>) -> Unit = { d -> U2DevLiveDashboard(d) }

    val lambda3: @Composable (Map<String, Any?>) -> Unit = { }

    /**
     * Shows one card per flare from the response, keyed by its id, or an empty state when there
     * are no flares.
     */
    val lambda14: @Composable (p6.y_2) -> Unit = { o ->
        val flares = Api.items(o)
        if (flares.isEmpty()) EmptyState("No flares", "Bug reports from developers land here.")
        else {
            LazyColumn(Modifier.fillMaxSize()) {
                items(flares, key = { str(it["id"]) ?: "" }) { f ->
                    val ctx = LocalContext.current
                    // Only a literal true counts as resolved, so any other value, including the
                    // string true, leaves the resolved badge off.
                    val resolved = f["resolved"] == true
                    DarkGlassCard(Modifier.fillMaxWidth()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Badge(str(f["severity"]) ?: "")
                            if (resolved) { Spacer(Modifier.width(6.dp)); Badge("resolved") }
                            Spacer(Modifier.width(6.dp)); Badge(str(f["app"]) ?: "")
                            // The weighted spacer pushes the timestamp to the far end of the row.
                            Spacer(Modifier.weight(1f))
                            Text(relativeTime(devNum(f["at"])), fontSize = 11.sp, color = DarkPalette.TextMuted)
                        }
                        Spacer(Modifier.height(8.dp))
                        Text(str(f["title"]) ?: "", fontSize = 17.sp, fontWeight = FontWeight.Bold, color = DarkPalette.TextPrimary)
                        Spacer(Modifier.height(6.dp))
                        Text(str(f["message"]) ?: "", fontSize = 14.sp, color = DarkPalette.TextSecondary)
                        Spacer(Modifier.height(10.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("@${str(f["username"]) ?: ""}", fontSize = 12.5.sp, color = DarkPalette.TextMuted)
                            Text("  v${str(f["version"]) ?: ""}", fontSize = 12.5.sp, color = DarkPalette.TextMuted)
                            Spacer(Modifier.weight(1f))
                            // Copies the flare's title, not its message, to the clipboard; if the
                            // service cannot be cast to ClipboardManager the click returns early
                            // without copying or showing the toast.
                            GlassChip(onClick = ctx@{
                                val cm = ctx.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                                    as? android.content.ClipboardManager ?: return@ctx
                                cm.setPrimaryClip(android.content.ClipData.newPlainText("Flare", str(f["title"]) ?: ""))
                                Toast.make("Copied")
                            }) { Text("Copy", color = DarkPalette.TextPrimary) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Row content that shows the Copy label on its own.
     */
    val lambda15: @Composable RowScope.() -> Unit = {
        Text("Copy")
    }
}
