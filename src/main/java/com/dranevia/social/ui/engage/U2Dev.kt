/*
 * Builds the Compose screens for developer accounts: the Settings entry cards, the owner-only
 * console section, and a router that maps a page name to a developer screen. What is shown depends
 * on DevApp.dev and DevApp.owner, and the router and Settings entries collect Session.state so
 * they recompose and re-read those flags whenever the session changes. The owner cards pass page
 * keys such as "live", "bugs" and "wheelhouse" that match branches in U2DevRoute's when. The owner
 * section loads the Silent Running flag and the open bug count from DevApi once, and the switch
 * writes the flag back through DevApi.putGhost.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.Construction
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Insights
import androidx.compose.material.icons.rounded.Science
import androidx.compose.material.icons.rounded.SportsEsports
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material.icons.rounded.RemoveRedEye
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.games.GamesApp
import com.dranevia.social.ui.u2.ComposableSingletonsU2DevKt1
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

/**
 * The developer surface: the menu cards a developer sees in Settings, the routes they
 * open, and the owner-only section.
 */
/** The owner-only section; renders nothing for anyone else. */
@Composable
fun U2DevOwner() {
    // Non-owners get an empty composition, so nothing below runs for them, including the DevApi
    // reads.
    if (!DevApp.owner) { return }
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val live = rememberDevLoad { DevApi.live() }

    // Silent Running: read the owner's own flag so the switch shows the server's state.
    val ghost = remember { mutableStateOf<Boolean?>(null) }
    // Null means the count is not loaded yet or its read failed, and the Flares card then shows a
    // generic subtitle.
    val openBugs = remember { mutableStateOf<Long?>(null) }
    // Keyed on Unit, so both reads run once when this enters composition, not on every recompose.
    // A failing read is swallowed by runCatching and leaves its value null.
    LaunchedEffect(Unit) {
        runCatching { DevApi.ghost() }.onSuccess { ghost.value = it["on"] == true }
        // The count is the JSON primitive's text parsed as a Long, so a missing key, a
        // non-primitive value or non-numeric text leaves openBugs null.
        runCatching { DevApi.bugs("open") }.onSuccess { openBugs.value = (it["open"] as? JsonPrimitive)?.content?.toLongOrNull() }
    }

    DevHeader("Crow’s Nest — live")
    DevLoadBox(live) { }

    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DevCard(Icons.Rounded.Insights, "Crow’s Nest",
            "Online now, DAU/WAU, storage meters, crash rate per version") { DevApp.open("live") }
        DevCard(Icons.Rounded.Science, "Shipyard",
            "Betas for Sonar and Ripple: grants, release, gradual %, Mayday, changelog") {
            DevApp.open("shipyard")
        }
        DevCard(Icons.Rounded.Tune, "Floodgates & Ballast",
            "Dry dock, pause sign-ups / uploads / calls, limits without a deploy") {
            DevApp.open("switches")
        }
        DevCard(Icons.Rounded.RemoveRedEye, "Spyglass",
            "See a profile and its posts the way another account does") {
            DevApp.open("spyglass")
        }
        // For example, 0 gives "No open bug reports", 1 gives "1 open bug report" and 3 gives "3
        // open bug reports".
        val flareDetail = openBugs.value?.let { n ->
            if (n == 0L) "No open bug reports" else "$n open bug report${if (n == 1L) "" else "s"}"
        } ?: "Bug reports from developers"
        DevCard(Icons.Rounded.BugReport, "Flares", flareDetail) { DevApp.open("bugs") }
        DevCard(Icons.Rounded.Forum, "Soundings",
            "What developers say about each beta") { DevApp.open("soundings") }
        DevCard(Icons.Rounded.Chat, "Wheelhouse",
            "The private developer chat") { DevApp.open("wheelhouse") }
    }

    DevHeader("Silent Running")
    DevRow(
        "Silent Running",
        "Leave no views, read receipts, typing, last active or Here Now while you look " +
            "around. Both apps; the server enforces it.",
        Icons.Rounded.VisibilityOff,
        {
            // The switch stays disabled until the first read succeeds, so it can't be toggled from
            // an unknown state. While the value is null it shows as off.
            Switch(checked = ghost.value == true, onCheckedChange = { on ->
                scope.launch {
                    // The displayed state comes from the server's reply, not from the requested
                    // value. On failure, ghost keeps its old value and a friendly error toast is
                    // shown.
                    runCatching { DevApi.putGhost(on) }.onSuccess {
                        ghost.value = it["on"] == true
                        toast(ctx, if (on) "Silent Running on" else "Silent Running off")
                    }.onFailure { toast(ctx, friendly(it)) }
                }
            }, enabled = ghost.value != null)
        },
    )
}

/** Routes for the developer pages. */
@Composable
fun U2DevRoute(page: String, arg: String) {
    // Re-read the grant on every compose so a revocation closes the open surface.
    val state by Session.state.collectAsState(); @Suppress("UNUSED_EXPRESSION") state
    // Pages in this list are owner-only, and every other page needs only developer status.
    val omni = page in listOf("shipyard", "beta", "live", "switches", "spyglass", "bugs", "bug")
    // For example, a developer who is not the owner asking for "bugs" gets Not available, while
    // "logs" passes.
    if (!(DevApp.dev && (!omni || DevApp.owner))) {
        DevScaffold("Not available", content = ComposableSingletonsU2DevKt1.content)
        return
    }
    when (page) {
        "", "tools" -> EngineRoomScreen()
        "status" -> StatusScreen()
        "account" -> AccountInfoScreen()
        "crashes" -> WrecksScreen()
        "crash" -> WreckScreen(arg)
        "logs" -> ShipsLogScreen()
        "flare" -> FlareScreen()
        "shipyard" -> ShipyardScreen(arg.ifBlank { null })
        "beta" -> ShipyardFeatureScreen(arg)
        "live" -> CrowsNestScreen()
        "switches" -> FloodgatesScreen()
        "spyglass" -> SpyglassScreen()
        "bugs" -> FlaresListScreen()
        "bug" -> FlareDetailScreen(arg)
        "soundings" -> SoundingsScreen(arg.ifBlank { null })
        "wheelhouse" -> WheelhouseScreen()
        else -> DevScaffold("Not found") { EmptyState("Not found", page) }
    }
}

/** The developer entries in Settings; renders nothing unless the account is a developer. */
@Composable
fun U2DevSettingsEntries() {
    // Collected only so this recomposes when the session changes and DevApp.dev is read again.
    val state by Session.state.collectAsState(); @Suppress("UNUSED_EXPRESSION") state
    if (!DevApp.dev) { return }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DevCard(Icons.Rounded.Construction, "Engine Room",
            "Developer tools: crashes, logs, backend status, Periscope, Flare") {
            DevApp.open("tools")
        }
        DevCard(Icons.Rounded.SportsEsports, "Game review",
            "Approve or reject uploaded games, reports, game storage") {
            // Game review opens through GamesApp rather than DevApp, so it is not routed by
            // U2DevRoute.
            GamesApp.open("review")
        }
        if (DevApp.owner) {
            // Owners get no extra entry here.
        }
    }
}
