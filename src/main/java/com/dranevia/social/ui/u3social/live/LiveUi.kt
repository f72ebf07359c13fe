/*
 * The live-location pieces the Tide Map screen draws: the live bar with its Stop button, the
 * duration sheet for going live, the sharing issues note, and the starter that asks for location
 * access before it runs a start. LiveApi.start and LiveApi.stop go live and stop it, with their
 * toasts; the map screen starts the service once the server reports live. In a chat, the Lantern
 * button lights a Lantern (live location for that chat only, for a chosen time) and the strip shows
 * the Lanterns lit there, polled at the server's pace, with Stop on your own.
 */
package com.dranevia.social.ui.u3social.live

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Sensors
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u3social.map.goLiveAndReport
import com.dranevia.social.ui.u3social.map.goLiveUntilToast
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Goes live for [minutes] and toasts until when. */
suspend fun LiveApi.start(ctx: Context, minutes: Int) = goLiveUntilToast(minutes, ctx)

/** Ends live sharing, stops the service unless a Lantern still needs it, and confirms. */
suspend fun LiveApi.stop(ctx: Context) = goLiveAndReport(ctx)

/** The bar shown while live: a dot, the label, until when, and Stop. */
@Composable
fun LiveBar(until: Long, label: String, onStop: () -> Unit) {
    Surface(shape = RoundedCornerShape(22.dp), color = MaterialTheme.colorScheme.primaryContainer, shadowElevation = 3.dp) {
        Row(Modifier.padding(start = 14.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Sensors, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f, fill = false)) {
                Text(label, style = MaterialTheme.typography.labelLarge)
                Text("until ${untilLabel(until)} · ${leftLabel(until)}", style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            TextButton(onClick = onStop) { StopLabel() }
        }
    }
}

/** A sheet with a title, an explanation and one row per duration; picking one hands its minutes on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveDurationSheet(
    title: String,
    text: String,
    options: List<Pair<Int, String>>,
    onDismiss: () -> Unit,
    onPick: (Int) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(title, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), style = MaterialTheme.typography.titleLarge)
        Text(text, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium)
        options.forEach { (minutes, label) ->
            Text(label, Modifier.fillMaxWidth().clickable { onPick(minutes) }.padding(horizontal = 20.dp, vertical = 14.dp),
                style = MaterialTheme.typography.bodyLarge)
        }
        Spacer(Modifier.padding(8.dp))
    }
}

/** What stops sharing from working on this phone: no location access, or location off. */
@Composable
fun LiveIssues(modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    val issue = when {
        !Locator.hasPermission(ctx) -> "Location access is off for Ripple, so your spot can't update."
        !Locator.servicesOn(ctx) -> "Location is off on this phone, so your spot can't update."
        else -> return
    }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(issue, Modifier.weight(1f), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = { runCatching { Locator.openAppSettings(ctx) } }) { Text("Settings") }
    }
}

/**
 * Returns a starter: it runs the given start at once when location access is there, else asks for
 * it (and for notifications, which the live notification needs) and runs it once granted.
 */
@Composable
fun rememberLiveStarter(): (suspend () -> Unit) -> Unit {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var pending by remember { mutableStateOf<(suspend () -> Unit)?>(null) }
    fun run(block: suspend () -> Unit) {
        scope.launch { runCatching { block() }.onFailure { toast(ctx, friendly(it)) } }
    }
    val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val block = pending
        pending = null
        if (block != null && Locator.hasPermission(ctx)) run(block)
        else toast(ctx, "Ripple needs location access to share where you are. Nothing was shared.")
    }
    return { block ->
        if (Locator.hasPermission(ctx)) run(block)
        else {
            pending = block
            val perms = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) +
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList())
            ask.launch(perms.toTypedArray())
        }
    }
}

/** Lights a Lantern in [chatId] for [minutes] and starts the live-location service. */
suspend fun LiveApi.lightLantern(ctx: Context, chatId: String, minutes: Int) {
    val until = lanternStart(chatId, minutes)
    LiveLocationService.start(ctx)
    toast(ctx, "Lantern lit until " + untilLabel(until))
}

/** The chat's Lantern button (with the Tide Map beta on): picks how long, then lights it. */
@Composable
fun LanternButton(chatId: String) {
    if (!Beta.on(Beta.TIDE_MAP)) return
    val ctx = LocalContext.current
    var open by remember { mutableStateOf(false) }
    val startLive = rememberLiveStarter()
    IconButton(onClick = { open = true }) { Icon(Icons.Rounded.Sensors, "Lantern") }
    if (open) {
        LiveDurationSheet(
            "Light a Lantern",
            "Everyone in this chat sees where you are, live, until it goes out. Ripple shows a notification while it's on.",
            listOf(15 to "15 min", 60 to "1 hour", 240 to "4 hours", 480 to "8 hours"),
            { open = false },
        ) { minutes ->
            open = false
            startLive { LiveApi.lightLantern(ctx, chatId, minutes) }
        }
    }
}

/** The Lanterns lit in [chatId]: who, where and until when; Stop puts out your own. */
@Composable
fun LiveStrip(chatId: String) {
    if (!Beta.on(Beta.TIDE_MAP)) return
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var view by remember(chatId) { mutableStateOf<LanternView?>(null) }
    LaunchedEffect(chatId) {
        while (true) {
            view = runCatching { LiveApi.lantern(chatId) }.getOrNull() ?: view
            delay((view?.poll ?: 5).coerceIn(5, 120) * 1000L)
        }
    }
    val lit = view?.items.orEmpty().filter { it.until > System.currentTimeMillis() }
    lit.forEach { l ->
        Surface(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.tertiaryContainer) {
            Row(Modifier.padding(start = 14.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                    Text("🏮 ${if (l.mine) "Your Lantern" else l.name.ifBlank { l.username }} · until ${untilLabel(l.until)}",
                        style = MaterialTheme.typography.labelLarge)
                    Text(if (l.lat != null && l.lng != null) "%.4f, %.4f · ±%d m".format(l.lat, l.lng, l.acc.toInt()) else "Waiting for a location…",
                        style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                if (l.mine) TextButton(onClick = {
                    scope.launch {
                        val stopped = runCatching { LiveApi.lanternStop(chatId) }.onFailure { toast(ctx, friendly(it)) }.isSuccess
                        if (stopped && LiveApi.me.value?.active != true) LiveLocationService.stop(ctx)
                        view = runCatching { LiveApi.lantern(chatId) }.getOrNull() ?: view
                    }
                }) { StopLabel() }
            }
        }
    }
}
