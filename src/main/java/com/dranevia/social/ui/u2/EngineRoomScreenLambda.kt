/*
 * Lays out the developer screen as a note and headed groups of rows. Most rows navigate by
 * passing a route key to DevApp.open. The two action rows instead launch suspend work on the
 * injected coroutine scope; both check the shared busy flag first and pass it and the context on.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.Dns
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Layers
import androidx.compose.material.icons.rounded.ManageAccounts
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Switch
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevApi
import com.dranevia.social.ui.engage.DevApp
import com.dranevia.social.ui.engage.DevEngineExtras
import com.dranevia.social.ui.engage.DevHeader
import com.dranevia.social.ui.engage.DevKit
import com.dranevia.social.ui.engage.DevNote
import com.dranevia.social.ui.engage.DevRow
import androidx.compose.material.icons.rounded.Subject
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of the Engine Room developer screen, shown inside its DevScaffold. */
internal class EngineRoomScreenLambda(private val scope: CoroutineScope, private val ctx: Context, private val busy: MutableState<Boolean>) {
    /**
     * Operator invoke lets the instance be called like a composable lambda, and the rows are
     * emitted in the order written here.
     */
    @Composable
    operator fun invoke(scaffoldScope: ColumnScope) {
        DevNote("Developer tools for Ripple. Only accounts with developer access see this; the server checks every call.")
        DevHeader("Look inside")
        // Navigation rows differ only in the route key they give to DevApp.open.
        DevRow("Wrecks", "Crash reports from both apps: groups, counts, versions, stack traces", Icons.Rounded.Warning, onClick = { DevApp.open("crashes") })
        DevRow("Ship’s log", "This app’s own log, network calls and screens (on this phone only)", Icons.Rounded.Subject, onClick = { DevApp.open("logs") })
        DevRow("Backend status", "Health, latency, Worker version, D1 and Durable Object usage", Icons.Rounded.Dns, onClick = { DevApp.open("status") })
        DevRow("Account & flags", "Your access, role, permissions and which betas are on", Icons.Rounded.ManageAccounts, onClick = { DevApp.open("account") })
        DevHeader("Periscope")
        // Here the fourth argument is a composable lambda holding DebugOverlaySwitch, passed by
        // position rather than as a named onClick.
        DevRow("Debug overlay", "A small draggable window with FPS, memory and network calls. Tap it to expand, long-press to hide.", Icons.Rounded.Layers, { DebugOverlaySwitch() })
        DevHeader("Actions")
        // Ignore taps while another action is still running.
        DevRow("Refresh betas now", "Fetch /v1/beta again instead of waiting for the 10-minute check", Icons.Rounded.Refresh, onClick = {
            if (!busy.value) scope.launch { refreshBetasAction(busy, ctx) }
        })
        // Uses the same guard as the refresh row, so a tap while busy is true starts nothing.
        DevRow("Send a test notification", "Creates a real notification on the server and runs this app’s notification check right away", Icons.Rounded.Notifications, onClick = {
            if (!busy.value) scope.launch { sendTestNotification(busy, ctx) }
        })
        DevRow("Report a bug (Flare)", "Text + optional screenshot + the Ship’s log, straight to the owner", Icons.Rounded.BugReport, onClick = { DevApp.open("flare") })
        DevHeader("Together")
        DevRow("Soundings", "Feedback board: say what you think of each beta", Icons.Rounded.Forum, onClick = { DevApp.open("soundings") })
        // The subtitle is chosen from DevApp.wheelhouseReadOnly each time this composes; when it
        // is true, the text says to reply in Sonar.
        DevRow("Wheelhouse", if (DevApp.wheelhouseReadOnly) "The private developer chat (read here, reply in Sonar)" else "The private developer chat", Icons.Rounded.Chat, onClick = { DevApp.open("wheelhouse") })
        // Emitted last, so whatever it adds comes after the Together group.
        DevEngineExtras()
    }
}

/** Periscope on or off; the choice is saved by DevKit. */
@Composable
private fun DebugOverlaySwitch() = Switch(checked = DevKit.overlay, onCheckedChange = { DevKit.showOverlay(it) })

/** Creates a test notification on the server, then runs the notification check at once. */
private suspend fun sendTestNotification(busy: MutableState<Boolean>, ctx: Context) {
    busy.value = true
    runCatching { DevApi.testNotification(); DevApp.runNotificationCheck(ctx) }
        .onSuccess { toast(ctx, "Test notification sent") }.onFailure { toast(ctx, friendly(it)) }
    busy.value = false
}
