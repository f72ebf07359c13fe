/*
 * Builds two Compose pieces for sending and showing messages: a bottom sheet that offers send
 * effects in a four-column grid plus a silent-send row, and a message body whose text stays hidden
 * until it is pressed and held or opened through an accessibility action. The sheet reports each
 * choice only through onPick, as an effect id with false or as null with true, and does not call
 * onDismiss itself. The body joins two flags, held and a11yOpen, into one showing value that
 * decides both the drawn text and the window's FLAG_SECURE state. A private helper unwraps the
 * Context to reach the Activity whose window gets that flag.
 */
package com.dranevia.social.ui.u4fixes.catchup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NotificationsOff
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Message
import com.dranevia.social.ui.u3.chat.U3EffectArt
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.delay
import java.util.WeakHashMap

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendOptionsSheet(onDismiss: () -> Unit, onPick: (String?, Boolean) -> Unit) {
    val cs = MaterialTheme.colorScheme
    ModalBottomSheet(
        onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            Text("Send with effect", style = MaterialTheme.typography.titleMedium)
            Text(
                "Plays on their screen when it arrives, in Ripple and Sonar.",
                color = cs.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(14.dp))
            // Splits the effects into rows of four: with ten effects, chunked(4) gives rows of 4,
            // 4 and 2, and the last row then gets two weighted spacers.
            U3EffectArt.all.chunked(4).forEach { row ->
                Row(
                    Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each element of U3EffectArt.all destructures into an id and a label, and a
                    // tap always sends that id with silent set to false.
                    for ((id, label) in row) {
                        Column(
                            Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(18))
                                .background(cs.surfaceContainerHighest)
                                .clickable(onClickLabel = "Send with $label") { onPick(id, false) }
                                .padding(vertical = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(CatchUpSend.emoji(id), fontSize = 26.sp)
                            Spacer(Modifier.height(4.dp))
                            Text(
                                label,
                                style = MaterialTheme.typography.labelMedium,
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                        }
                    }
                    // Pad a short last row so its cells keep the same width.
                    repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
        // Sits outside the padded Column so its ripple spans the full sheet width, and it picks no
        // effect with silent set to true.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .clickable { onPick(null, true) }
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Rounded.NotificationsOff, null, tint = cs.primary)
            Spacer(Modifier.width(20.dp))
            Column {
                Text("Send silently", style = MaterialTheme.typography.bodyLarge)
                Text(
                    "No notification sound for them",
                    color = cs.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The navigation-bar inset is added as padding outside the 16dp height, so the total gap
        // is the inset plus 16dp.
        Spacer(Modifier.navigationBarsPadding().height(16.dp))
    }
}

/**
 * Draws nothing when WhisperR.text returns null; otherwise meta is laid out to the right of the
 * text, aligned to its bottom.
 */
@Composable
fun WhisperBody(m: Message, color: Color, style: TextStyle, meta: @Composable () -> Unit) {
    val text = WhisperR.text(m) ?: return
    val context = LocalContext.current
    var held by remember { mutableStateOf(false) }
    var a11yOpen by remember { mutableStateOf(false) }
    // Recomputed on every recomposition, so either source alone reveals the text, and the text
    // stays hidden only while both flags are false.
    val showing = held || a11yOpen

    // The anti-screenshot guarantee: a visible Whisper can't be captured
    // or recorded. We hold the window while it's open and drop the flag
    // the instant no open Whisper still holds it.
    DisposableEffect(showing) {
        // Keyed on showing, so each flip disposes the previous run before the next starts: going
        // from true to false runs the true run's onDispose, which releases its hold on the flag.
        // If no Activity is found, window is null and nothing is set.
        val window = context.activity()?.window
        if (showing && window != null) {
            window.holdSecure()
        }
        onDispose {
            // The check on the captured showing means only a run that could have taken a hold
            // releases it, and a false run's dispose leaves the window alone.
            if (showing) window?.releaseSecure()
        }
    }
    // A11y open is a brief timed glimpse.
    LaunchedEffect(a11yOpen) {
        // Setting a11yOpen to true starts a six-second timer that sets it back to false. Another
        // onClick while it is already true does not change the key, so the timer is not restarted,
        // and leaving composition cancels it.
        if (a11yOpen) {
            delay(6_000)
            a11yOpen = false
        }
    }

    Column(Modifier.padding(horizontal = 14.dp, vertical = 9.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.VisibilityOff, null, Modifier.size(14.dp), tint = color.copy(alpha = 0.75f))
            Spacer(Modifier.width(4.dp))
            Text(
                if (showing) "Whisper · let go to hide" else "Whisper · press and hold",
                style = MaterialTheme.typography.labelSmall,
                color = color.copy(alpha = 0.75f)
            )
        }
        Spacer(Modifier.height(2.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Box(
                Modifier
                    .weight(1f, fill = false)
                    .heightIn(min = 20.dp)
                    .pointerInput(m.id) {
                        // Manual hold so we also get the release cleanly.
                        awaitEachGesture {
                            // awaitEachGesture handles one press at a time, and consuming the down
                            // keeps other handlers that check consumption from acting on it too.
                            val down = awaitFirstDown()
                            down.consume()
                            held = true
                            try {
                                // Loops until no pointer is still pressed, so with two fingers
                                // down, lifting one keeps the text shown.
                                do {
                                    val ev = awaitPointerEvent()
                                    ev.changes.forEach { it.consume() }
                                } while (ev.changes.any { it.pressed })
                            } finally {
                                // Runs in finally so held is also reset when the gesture coroutine
                                // is cancelled, such as when m.id changes and pointerInput
                                // restarts or the node leaves composition.
                                held = false
                            }
                        }
                    }
                    .semantics(mergeDescendants = true) {
                        // The full text is announced only while showing, so a screen reader gets
                        // the same hiding as the eye.
                        contentDescription = if (showing) "Whisper: $text" else "Whisper. Press and hold to read"
                        onClick(label = "Read for a few seconds") {
                            // Returning true reports the action as handled.
                            a11yOpen = true; true
                        }
                    }
            ) {
                if (showing) {
                    Text(text, style = style, color = color)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // API 31 and later can blur a composable, so the real text is drawn but
                    // unreadable.
                    Text(
                        text, style = style, color = color,
                        modifier = Modifier.blur(10.dp)
                    )
                } else {
                    // Pre-API 31: no blur modifier → symbol the text instead.
                    val obscured = text.map { c -> if (c.isWhitespace()) c else '▒' }
                        .joinToString("")
                    // Whitespace is kept in the masked string, so word lengths and line breaks
                    // still match the hidden text, and it is drawn at half alpha.
                    Text(obscured, style = style, color = color.copy(alpha = 0.5f))
                }
            }
            Spacer(Modifier.width(6.dp))
            meta()
        }
    }
}

/**
 * Walks the chain of baseContext links until it meets an Activity, and returns null when the chain
 * ends at a context that is not a ContextWrapper.
 */
private fun Context.activity(): Activity? {
    var c = this
    while (c is ContextWrapper) {
        if (c is Activity) return c
        c = c.baseContext
    }
    return null
}

private val secureHolds = WeakHashMap<Window, Int>()

private fun Window.holdSecure() {
    secureHolds[this] = (secureHolds[this] ?: 0) + 1
    addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

private fun Window.releaseSecure() {
    val n = (secureHolds[this] ?: return) - 1
    if (n > 0) {
        secureHolds[this] = n
    } else {
        secureHolds.remove(this)
        clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
