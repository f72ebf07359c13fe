/*
 * Resolves a game id to a WaveGame and, unless the game is built in, a downloaded bundle file,
 * then hands both to a running player. WavePlayerScreen keeps game, file, error and progress in
 * remembered state that one LaunchedEffect fills in. Which of these are set decides whether the
 * screen shows the error view, the running game or the loading view. WaveRunning builds a
 * WaveSession once per game id and match id and ties its pause, resume and destroy to the
 * lifecycle. It keeps a ready flag, set by the session callback or a timeout, that fades out the
 * cover, and sends back through a confirm dialog while a match is live.
 */
package com.dranevia.social.ui.games

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.overlays.AlertDialog
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

// WaveHost — the fullscreen wave player. Fetches & caches the bundle, opens a
// WebView via WaveSession, and overlays the branded loading view (game tile +
// "by <author>") until the game signals ready — then fades the game in. Manages
// orientation, hiding the system bars, and back/pause.

@Composable
fun WavePlayerScreen(gameId: String, matchId: String? = null, build: String? = null) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()

    // The effect below writes these four values. The error branch is checked first, so a set error
    // wins over any game or file.
    var game by remember { mutableStateOf<WaveGame?>(null) }
    var file by remember { mutableStateOf<File?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var progress by remember { mutableFloatStateOf(0f) }

    LaunchedEffect(gameId, build) { // (re)resolve when the game id or pinned build changes
        // The store is loaded on every (re)resolve, so builtin, snapshot and game lookups always
        // run after it.
        WaveStore.load(ctx)
        val g = when {
            // Built-in games ship with the app.
            gameId.startsWith("b.") -> WaveStore.builtin(ctx, gameId)
            // A cached snapshot is used only when no build is pinned and its bundle is on disk.
            else -> WaveStore.snapshot(gameId)
                ?.takeIf { build == null && WaveStore.cached(it) != null }
                ?: try { WaveStore.game(gameId).first } catch (e: Throwable) { if (e is CancellationException) throw e; error = e.friendly(); return@LaunchedEffect }
        }
        // A null game with no earlier error gets the generic message; an error already set by a
        // failed fetch is kept as is.
        if (g == null) { if (error == null) error = "That game isn't available"; return@LaunchedEffect }
        // Built-ins ship in the APK and skip the bundle download.
        if (g.builtin) { WaveStore.remember(g); game = g; return@LaunchedEffect }
        try {
            // An explicit build argument overrides the game's own build when choosing the bundle
            // to download; each progress callback feeds the linear bar in the loading view.
            val pin = build ?: g.build
            file = WaveStore.download(g, pin) { progress = it }
        } catch (e: Throwable) { if (e is CancellationException) throw e; error = e.friendly(); return@LaunchedEffect }
        // Reached only after a successful download, so a failed download is never recorded as
        // played or remembered; game is assigned last, after file.
        WaveStore.played(g.id)
        WaveStore.remember(g)
        game = g
    }

    val g = game
    // A fixed fallback accent is used while game is still null, so the loading backdrop has a
    // colour before resolution finishes.
    val accent = Color(g?.accent ?: 0xFF1494B8)

    if (error != null) {
        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("🎮", fontSize = 48.sp)
                // This branch runs only while error is non-null, so the assertion holds.
                Text(error!!, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
                PillButton("Back", { GamesApp.back() })
            }
        }
    } else if (g != null && (g.builtin || file != null)) {
        // This condition mirrors the effect: built-ins arrive here with file null, and downloaded
        // games arrive only once file is set.
        WaveRunning(g, file, matchId)
    } else {
        // While the bundle loads, show a spinner (plus download progress once it starts)
        // on the darkened game accent.
        Box(Modifier.fillMaxSize().background(darken(accent)), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.spacedBy(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = Color.White)
                // The bar appears only after a progress callback reports more than zero; until
                // then only the spinner shows.
                if (progress > 0f) LinearProgressIndicator(progress = { progress }, modifier = Modifier.size(width = 160.dp, height = 4.dp), color = Color.White)
            }
        }
    }
}

@Composable
private fun WaveRunning(g: WaveGame, file: File?, matchId: String?) {
    val ctxHost = LocalContext.current
    val host = LocalView.current
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    val reduceMotion = GamesApp.reduceMotion()

    var ready by remember { mutableStateOf(false) }
    // Confirm-before-leave dialog state (a match is in progress).
    var confirmLeave by remember { mutableStateOf(false) }
    var match by remember { mutableStateOf<WaveMatch?>(null) }

    // Remembered without keys, so a later theme or motion change does not reach a running session.
    // Dark is chosen when background luminance is below 0.5, and the primary colour keeps only its
    // low 24 bits, e.g. 0xFF336699 gives "#336699".
    val theme = remember {
        WaveTheme(
            colors.background.luminance() < 0.5f,
            "#%06X".format(colors.primary.toArgb() and 0xFFFFFF),
            reduceMotion,
        )
    }
    // Rebuilt only when the game id, match id or bundle file changes. The callbacks set ready, leave the player
    // and store the latest match for the back handler. For non-built-ins, file is non-null here
    // because the caller enters only after a download.
    val session = remember(g.id, matchId, file) {
        val source = if (g.builtin) WaveSource.Assets(ctxHost, g.slug) else WaveSource.Zip(file!!)
        WaveSession(ctxHost, g, source, matchId, theme, scope,
            { ready = true }, { GamesApp.back() }, { match = it })
    }

    // Lock the game's orientation and hide the system bars while it runs; restore
    // both on exit.
    DisposableEffect(g.orientation) {
        val activity = ctxHost.activity()
        // The current orientation is captured before overriding so onDispose can restore it; with
        // no Activity found, nothing is changed or restored.
        val prevOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = when (g.orientation) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        val ctl = activity?.window?.let { WindowInsetsControllerCompat(it, host) }
        ctl?.hide(WindowInsetsCompat.Type.systemBars())
        // Bars that are swiped in show only transiently, so the game stays fullscreen.
        ctl?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        onDispose {
            ctl?.show(WindowInsetsCompat.Type.systemBars())
            if (activity != null && prevOrientation != null) activity.requestedOrientation = prevOrientation
        }
    }
    // Pause/resume the session with the lifecycle; destroy it when the player leaves.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on session, so a new session gets its own observer, and the old session is destroyed
    // in onDispose when it is replaced.
    DisposableEffect(lifecycleOwner, session) {
        val obs = LifecycleEventObserver { _, e ->
            when (e) {
                Lifecycle.Event.ON_PAUSE -> session.pause()
                Lifecycle.Event.ON_RESUME -> session.resume()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(obs)
        // After removeObserver, no further pause or resume reaches the session before destroy.
        onDispose { lifecycleOwner.lifecycle.removeObserver(obs); session.destroy() }
    }

    // Safety net: if the game never signals ready, fade it in after 4 seconds rather
    // than showing the loading screen forever.
    LaunchedEffect(session) { delay(4000); ready = true }

    // Back during a match that isn't over pauses the game and asks to confirm;
    // otherwise it just leaves.
    BackHandler {
        // A null match counts as not over, so back in a match that has not reported a status yet
        // still asks to confirm; without a matchId back always leaves.
        if (matchId != null && match?.status != "over") {
            session.event("pause")
            confirmLeave = true
        } else {
            GamesApp.back()
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The game's WebView fills the whole screen.
        key(session) { AndroidView(factory = { session.createWebView() }, modifier = Modifier.fillMaxSize()) }
        // Branded loading view over the game — fades out once the game is ready.
        AnimatedVisibility(visible = !ready, exit = fadeOut()) {
            // The game accent darkened to 25% as the loading backdrop.
            Box(
                Modifier.fillMaxSize().background(darken(Color(g.accent))),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The game's tile at 112dp.
                    WaveTile(g, Modifier.size(112.dp), 30)
                    Spacer(Modifier.height(16.dp))
                    Text(g.name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    // The author line appears only for downloaded games with a non-blank label.
                    if (!g.builtin && !g.authorLabel.isBlank()) {
                        Text("by ${g.authorLabel}", color = Color.White.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }

    // Confirm before leaving a match in progress; dismissing resumes the game.
    if (confirmLeave) {
        // Both dismiss paths send "resume" to undo the "pause" sent by the back handler;
        // confirming leaves without resuming.
        AlertDialog(
            onDismissRequest = { confirmLeave = false; session.event("resume") },
            confirmButton = {
                TextButton(onClick = { confirmLeave = false; GamesApp.back() }) { Text("Leave & forfeit") }
            },
            dismissButton = {
                TextButton(onClick = { confirmLeave = false; session.event("resume") }) { Text("Keep playing") }
            },
            title = { Text("Your side ends now, and your opponent wins.") },
            text = { Text("Backing out ends the match for you too.") },
        )
    }
}

/** Unwrap Context → Activity, or null when there is none. */
private fun Context.activity(): Activity? {
    var c: Context? = this
    // Walks the baseContext chain because LocalContext may wrap the Activity. The first Activity
    // found is returned, and reaching a context that is not a wrapper ends the walk.
    while (c is ContextWrapper) { if (c is Activity) return c; c = c.baseContext }
    return null
}

/** Scale a color's RGB channels to 25%; the result is fully opaque. */
fun darken(c: Color): Color =
    Color(c.red * 0.25f, c.green * 0.25f, c.blue * 0.25f)
