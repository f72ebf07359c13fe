/*
 * Sends short user-facing text either to a snackbar overlay or to a system Toast. MessageHost adds
 * itself to the shared host counter while it is composed, and it collects the shared message flow,
 * showing each item as a snackbar. showMessage reads that counter and tries a non-suspending emit.
 * If no host is attached or the emit is refused, it falls back to a Toast posted on the main
 * looper.
 */
package com.dranevia.social.ui.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// --- Message overlay wired to the process-wide [UiMessages.flow] ---

/**
 * Renders app messages published to [UiMessages.flow] as snackbars anchored
 * at the bottom of the screen. A new message dismisses the one currently
 * shown instead of queueing behind it.
 */
@Composable
fun MessageHost() {
    // remember keeps one state object across recompositions, so the collector below and the
    // SnackbarHost share the same host.
    val hostState = remember { SnackbarHostState() }

    // Track live hosts so [showMessage] only falls back to a Toast when no
    // host is attached.
    DisposableEffect(Unit) {
        // A counter rather than a flag lets several hosts coexist: with two composed, disposing
        // one leaves the count at 1, and messages still go to the flow.
        UiMessages.hosts.incrementAndGet()
        onDispose { UiMessages.hosts.decrementAndGet() }
    }

    LaunchedEffect(Unit) {
        UiMessages.flow.collect { message ->
            // Dismiss any active snackbar first, then show the new message.
            hostState.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar is dismissed or times out, and the
            // collector only takes the next message after it returns.
            hostState.showSnackbar(message)
        }
    }

    // Anchor to the bottom, above the navigation bar, the keyboard and a
    // floating action button.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        SnackbarHost(
            hostState = hostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .imePadding()
                .padding(start = 16.dp, end = 16.dp, bottom = 80.dp),
        )
    }
}

/**
 * Posts [message] into [UiMessages.flow] (rendered by [MessageHost]) when a
 * [MessageHost] is attached and the message is accepted; otherwise shows it
 * as a system [Toast] on the main thread. A no-op for null or blank text.
 *
 * @param showLong uses [Toast.LENGTH_LONG] when the Toast fallback is used.
 */
fun showMessage(
    ctx: Context,
    message: String?,
    showLong: Boolean = false,
) {
    // Blank messages are a no-op.
    val text = message?.takeUnless(String::isBlank) ?: return

    // tryEmit never suspends. A false result means the flow did not accept the text, so the Toast
    // path below runs instead of the message being dropped.
    if (UiMessages.hosts.get() > 0 && UiMessages.flow.tryEmit(text)) {
        return
    }

    // The application context keeps the posted runnable from holding on to an Activity context
    // that may finish before it runs.
    val appContext = ctx.applicationContext
    // Posting to the main looper lets showMessage be called from any thread, since the Toast is
    // then created and shown on the main thread.
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(appContext, text, if (showLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
