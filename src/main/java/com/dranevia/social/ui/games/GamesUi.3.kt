/*
 * Decides which Games page to show from a page name and a string argument, and builds parts of the
 * Games home screen. GamesRoute starts a store load, then checks GamesApp.enabled before any page
 * is shown, then dispatches on the page name. The home actions and the promo card move between
 * pages only by calling GamesApp.open with one of the page names the route handles, so any rename
 * must change both places.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material.icons.rounded.RateReview
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PillButton

// ── Games front door ────────────────────────────────────────────────────────────────────────
//
// A small page router over the Games section:
//   home / ""  — GamesHome.
//   players    — CommunityScreen.
//   mine       — MyGamesScreen.
//   review     — ReviewScreen.
//   upload     — UploadScreen, with the argument if it isn't blank.
//   game       — GameScreen for the argument.
//   play       — WavePlayerScreen; the argument is "gameId|gameUrl|name".
// Any other page falls back to GamesHome.
@Composable
fun GamesRoute(page: String, arg: String) {
    val ctx = LocalContext.current
    // With Unit as the key, the load runs once when the route enters composition. It does not
    // rerun when only page or arg change, and it starts even when the gate below blocks every
    // page.
    LaunchedEffect(Unit) { WaveStore.load(ctx) }
    // Route-level gate: when Games isn't enabled for this account, show an empty state
    // instead of any page.
    if (!GamesApp.enabled) {
        // Shown in place of every page, including home, whenever GamesApp.enabled is false.
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            BackBar("Games")
            EmptyState("Games is a beta", "Games is a Ripple beta that isn't on for your account yet. It's out for everyone in Sonar.")
        }
        // The early return keeps the page dispatch below from running for accounts that are not
        // enabled.
        return
    }
    when (page) {
        "players" -> CommunityScreen()
        "mine" -> MyGamesScreen()
        "review" -> ReviewScreen()
        "upload" -> UploadScreen(arg.ifBlank { null })
        "game" -> GameScreen(arg)
        "play" -> {
            val parts = arg.split('|')
            val gameId = parts[0]
            val gameUrl = parts.getOrNull(1)?.ifBlank { null }
            val name = parts.getOrNull(2)?.ifBlank { null }
            WavePlayerScreen(gameId, gameUrl, name)
        }
        else -> GamesHome(false)
    }
}

// The Games tab — the home screen shown as a tab.
@Composable
fun GamesTab() {
    // This is the only caller shown that passes true; the route's home fallback passes false.
    GamesHome(true)
}

// The home's top-bar actions: the dev-only review queue (with a dot while games are pending)
// and upload.
@Composable
fun HomeActions(pending: Int) {
    // The review button appears only when GamesApp.dev is set. The upload button below is shown to
    // every user who reaches the home screen.
    if (GamesApp.dev) {
        IconButton(onClick = { GamesApp.open("review") }) {
            Box {
                Icon(Icons.Rounded.RateReview, "Game review queue")
                // The dot appears only for a positive count, so zero or a negative value shows no
                // dot.
                if (pending > 0) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.error)
                    )
                }
            }
        }
    }
    IconButton(onClick = { GamesApp.open("upload") }) { Icon(Icons.Outlined.Upload, "Upload a game") }
}

/**
 * A pill-shaped label. Clipping comes before the background so the fill is rounded, and the
 * padding after it adds space inside the fill.
 */
@Composable
fun InfoChip(text: String) {
    Text(
        text,
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
internal fun MakeYourOwnCard() {
    val colors = MaterialTheme.colorScheme
    // Modifier order matters here. The first 16dp padding acts as an outer margin, then the
    // corners are clipped, the gradient is drawn, and the 20dp padding insets the content.
    Column(
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.linearGradient(listOf(colors.primaryContainer, colors.tertiaryContainer)))
            .padding(20.dp)
    ) {
        Text("Make your own", fontWeight = FontWeight.Bold, color = colors.onPrimaryContainer, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(4.dp))
        Text(
            "Build a game in Lagoon (or by hand as a .wave bundle) and upload it. After a quick review it shows up here for everyone.",
            color = colors.onPrimaryContainer.copy(alpha = 0.85f),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        // Both buttons go through GamesApp.open using the "upload" and "mine" page names that
        // GamesRoute handles.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PillButton("Upload a game", onClick = { GamesApp.open("upload") }, icon = Icons.Outlined.Upload, height = 42.dp)
            PillButton("My games", secondary = true, height = 42.dp, onClick = { GamesApp.open("mine") })
        }
    }
}
