/*
 * Shows the user's signed-in sessions and lets them revoke one, revoke all others, or sign out
 * everywhere. The list is loaded from AuthRepo.sessions() into state that is null until the first
 * load succeeds, and an error string holds the failure. Bumping a counter re-runs the load, which
 * happens after each successful revoke. Taps only record which confirmation is pending; the
 * matching dialog clears it before launching the network call. NewDeviceNotice is separate and
 * shows an alert whenever Session.newDevice is true.
 */
package com.dranevia.social.ui.settings

import android.os.Build
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.showMessage
import com.dranevia.social.ui.glass.AlertDialog
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionsScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null means not loaded yet, which keeps "still loading" apart from an empty list.
    var items by remember { mutableStateOf<List<AuthRepo.Device>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Used only as the key of the load effect, so incrementing it reloads the list.
    var tick by remember { mutableIntStateOf(0) }
    // Null shows no dialog, "all" and "everywhere" select the bulk dialogs, and any other value is
    // taken as the session id to revoke.
    var confirm by remember { mutableStateOf<String?>(null) } // "all" | "everywhere" | id

    // Runs on first composition and again whenever tick changes. The error is cleared first so a
    // retry hides the old message, while items keeps the previous list until a new one arrives.
    LaunchedEffect(tick) {
        error = null
        runCatching { AuthRepo.sessions() }
            .onSuccess { items = it }
            .onFailure { error = it.friendly() }
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Devices") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(
            Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).navigationBarsPadding()
                .padding(bottom = 32.dp)
        ) {
            Note("Every phone or browser where you're signed in. If you don't recognise one, sign it out and change your password.")
            error?.let { Note("Couldn't load your devices: $it") }
            // Copied to a local so the null checks below can smart-cast the delegated state.
            val list = items
            // Only shows while there is neither a list nor an error.
            if (list == null && error == null) Note("Loading…")

            if (list != null) {
                // Splits on the current flag; every entry marked current gets its own row.
                val mine = list.filter { it.current }
                val others = list.filter { !it.current }

                Group("This device") {
                    // A null callback hides the sign-out button, so the current device cannot be
                    // revoked one by one.
                    mine.forEach { DeviceRow(it, null) }
                    if (mine.isEmpty()) Note("Not listed yet.")
                }
                Group("Other devices") {
                    if (others.isEmpty()) Note("Only this device is signed in.")
                    // Storing the id in confirm opens the single-device dialog for this entry.
                    others.forEach { d -> DeviceRow(d) { confirm = d.id } }
                }
            }

            Group("Sign out") {
                // The last argument is true only when a loaded list has at least one non-current
                // device; while loading or after an error the count falls back to 0.
                SRow(
                    null,
                    "Sign out other devices",
                    "Stays signed in here",
                    { confirm = "all" },
                    Icons.Rounded.PhoneAndroid,
                    (list?.count { !it.current } ?: 0) > 0,
                )
                SRow(null, "Sign out everywhere", "Including this phone", { confirm = "everywhere" }, Icons.AutoMirrored.Rounded.Logout)
            }
        }
    }

    // Binding the value to c gives the else branch the session id as a non-null String.
    when (val c = confirm) {
        null -> {}
        "all" -> ConfirmDialog(
            "Sign out other devices?",
            "Every other phone and browser has to sign in again.",
            "Sign out them",
            onDismiss = { confirm = null },
            onConfirm = {
                confirm = null
                scope.launch {
                    // On success, tick++ reloads the list so revoked devices disappear.
                    runCatching { AuthRepo.revokeOtherSessions() }
                        .onSuccess { showMessage(ctx, "Other devices signed out"); tick++ }
                        .onFailure { showMessage(ctx, it.friendly()) }
                }
            },
        )
        "everywhere" -> ConfirmDialog(
            "Sign out everywhere?",
            "Every device, including this one, will need to sign in again.",
            "Sign out everywhere",
            onDismiss = { confirm = null },
            onConfirm = {
                confirm = null
                scope.launch {
                    runCatching { Session.signOut(allDevices = true) }
                        .onFailure { showMessage(ctx, it.friendly()) }
                }
            },
        )
        else -> ConfirmDialog(
            "Sign out this device?",
            "It will have to sign in again.",
            "Sign out",
            onDismiss = { confirm = null },
            onConfirm = {
                confirm = null
                scope.launch {
                    // Uses the id captured when the dialog was composed, even though confirm is
                    // already null by now.
                    runCatching { AuthRepo.revokeSession(c) }
                        .onSuccess { showMessage(ctx, "Signed out"); tick++ }
                        .onFailure { showMessage(ctx, it.friendly()) }
                }
            },
        )
    }
}

@Composable
private fun DeviceRow(device: AuthRepo.Device, onRevoke: (() -> Unit)?) {
    // lastUsed is capped at the current time, so a timestamp ahead of the device clock reads as
    // now rather than a future time. The minimum resolution is one minute; for example, a session
    // used 5 minutes ago gives "5 minutes ago".
    val seen = DateUtils.getRelativeTimeSpanString(device.lastUsed.coerceAtMost(System.currentTimeMillis()), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    // The current device is titled from local Build values, e.g. "google" and "Pixel 7" become
    // "Google Pixel 7". Other devices fall back from a blank name to device, then to "Unknown
    // device".
    val title = if (device.current) {
        val maker = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
        "$maker ${Build.MODEL}"
    } else device.name.takeIf { it.isNotBlank() } ?: device.device ?: "Unknown device"

    Row(Modifier.fillMaxWidth().heightIn(min = 56.dp).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A weight with fill = false lets a long title shrink so the tags stay visible,
                // without taking spare space.
                Text(title, Modifier.weight(1f, fill = false), maxLines = 1, style = MaterialTheme.typography.bodyLarge)
                if (device.current) Tag("This device", MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer)
                if (device.newDevice) Tag("New device", MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.colorScheme.onTertiaryContainer)
            }
            // For example, a country of "Germany" gives "Germany · active 5 minutes ago".
            Text(
                listOfNotNull(device.country, "active $seen").joinToString(" · "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The button is only present for rows given a callback, which means other devices.
        if (onRevoke != null) {
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onRevoke, modifier = Modifier.heightIn(min = 48.dp)) { Text("Sign out") }
        }
    }
}

/** Alert shown while [Session] reports a sign-in from a new device. */
@Composable
fun NewDeviceNotice() {
    // Collected as state, so the dialog appears and disappears as the flag changes; when it is
    // false nothing is composed.
    val fresh by Session.newDevice.collectAsState()
    if (!fresh) return
    // Every way of closing calls dismissNewDevice, which is what turns the flag off and removes
    // the dialog; "Review devices" then opens the devices list.
    AlertDialog(
        onDismissRequest = { Session.dismissNewDevice() },
        confirmButton = ComposableSingletonsSessionsKt4.content,
        dismissButton = ComposableSingletonsSessionsKt6.content,
        title = ComposableSingletonsSessionsKt7.content,
        text = ComposableSingletonsSessionsKt8.content,
    )
}

@Composable
private fun Tag(text: String, bg: Color, fg: Color) =
    Surface(shape = RoundedCornerShape(50), color = bg) {
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = fg, style = MaterialTheme.typography.labelSmall)
    }
