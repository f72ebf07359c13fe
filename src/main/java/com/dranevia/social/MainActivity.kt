/*
 * Hosts the Compose UI and turns each incoming intent, at launch and while running, into a screen
 * request passed to Pending. Share intents open a create screen with one attachment, and view
 * links are read as a kind and an id. Two custom actions open a games upload, or a create screen
 * filled from saved preferences. After the action branch, two extras can add a landfall pick or a
 * push routing, so one intent may queue more than one request.
 */
package com.dranevia.social

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.dranevia.social.ui.App
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.Pending
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.MessageHost
import com.dranevia.social.ui.theme.RippleTheme
import com.dranevia.social.ui.engage.U2DevOverlay

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The launch intent reaches Pending before the UI content is set.
        handle(intent)
        setContent { RippleTheme { Box { App(); MessageHost(); U2DevOverlay() } } }
    }

    /**
     * An intent delivered to the running instance takes the same path as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_SEND -> {
                val uri =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                        Intent.EXTRA_STREAM, Uri::class.java
                    )
                    else @Suppress("DEPRECATION") intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
                        ?: return
                // If the sender gave no type, the content resolver is asked instead; a null type
                // still gives an attachment, marked as not a video.
                val mime = intent.type ?: contentResolver.getType(uri)
                val att = listOf(
                    Attachment(
                        uri,
                        mime != null && mime.startsWith("video"),
                        mime
                    )
                )
                Pending.open(Screen.Create(att))
            }

            Intent.ACTION_VIEW -> {
                val link = intent.data ?: return
                // An opaque ripple:?k=u&id=7 holds its query in the scheme-specific part.
                val data = if (link.isOpaque) Uri.parse("ripple://" + link.encodedSchemeSpecificPart) else link
                val segs = data.pathSegments
                // For example, a path /p/42 gives PostDetail("42"), /u/ana Profile(username = "ana"),
                // and ripple:...?k=u&id=7 gives Profile("7"). Extra path segments are ignored, and
                // unknown kinds open nothing.
                if (data.scheme == "ripple" || segs.size >= 2) {
                    // The ripple scheme carries kind and id as query parameters, other links as the first two path segments
                    val (k, v) = if (data.scheme == "ripple") Pair(
                        data.getQueryParameter("k") ?: "",
                        data.getQueryParameter("id") ?: ""
                    ) else Pair(segs[0], segs[1])
                    when (k) {
                        "p" -> Pending.open(Screen.PostDetail(v))
                        "u" -> Pending.open(if (data.scheme == "ripple") Screen.Profile(uid = v) else Screen.Profile(username = v))
                        "c" -> Pending.open(Screen.Community(v))
                        "game" -> Pending.open(Screen.Games("game", v))
                    }
                }
            }

            "com.undertow.wave.action.UPLOAD" -> {
                intent.data?.let { u ->
                    Pending.open(Screen.Games("upload", u.toString()))
                }
            }

            "com.dranevia.social.action.FROM_WAKE" -> {
                val uri = intent.data ?: return
                val wakePrefs = getSharedPreferences("ripple", MODE_PRIVATE)
                // Stored as comma-separated enum names. Names that match no Destination are
                // dropped, so a missing setting gives an empty set.
                val dests = wakePrefs.getString("wake_dests", "")!!.split(',')
                    .mapNotNull { n -> Destination.entries.firstOrNull { it.name == n } }
                    .toSet()

                Pending.open(
                    Screen.Create(
                        listOf(Attachment(uri, true, "video/mp4")),
                        destinations = dests,
                        caption = wakePrefs.getString("wake_caption", "").orEmpty(),
                        tags = wakePrefs.getString("wake_tags", "").orEmpty()
                    )
                )
            }
        }
        // Checked for every intent whatever its action, but a branch that returns early above
        // skips these checks.
        if (intent.getBooleanExtra("u4_landfall_pick", false)) {
            Pending.open(Screen.Landfall("pick"))
        }
        intent.getStringExtra("push_type")?.let {
            Pending.fromPush(it, intent.getStringExtra("push_target"))
        }
    }
}
