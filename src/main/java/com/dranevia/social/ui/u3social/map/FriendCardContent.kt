/*
 * Renders the card shown for a friend's map pin: avatar, name, a one-line summary, an optional
 * status and two action buttons. Everything shown comes from the FriendPin passed in, and the
 * display name is passed separately. The close icon calls onClose directly. Message launches on
 * the given scope to open a direct chat, and ctx is used only for the error toast. Profile pushes
 * a screen at once, with no suspending work.
 */
package com.dranevia.social.ui.u3social.map

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Chat
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chats
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u3social.live.appLabel
import com.dranevia.social.ui.u3social.live.battLabel
import com.dranevia.social.ui.u3social.live.untilLabel
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FriendCardContent(
    private val pin: FriendPin,
    private val name: String,
    private val onClose: () -> Unit,
    private val scope: CoroutineScope,
    private val ctx: Context,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Avatar(
                    pin.user.avatar,
                    name,
                    48.dp
                )
                Spacer(
                    modifier = Modifier.width(12.dp)
                )
                // Weight 1 with fill makes this column take all width left over after the avatar
                // and spacer, which keeps the close button at the right edge.
                Column(
                    modifier = Modifier.weight(1.0f, true)
                ) {
                    Text(
                        text = name,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // listOfNotNull drops every part that evaluates to null, so no dangling
                    // separator is left. A live pin shows its end time and any other pin shows the
                    // time since pin.at. For accuracy, 340 m gives 3.4, which rounds to 3 and
                    // shows "about 300 m". 360 m shows "about 400 m", and 200 m or better is left
                    // out.
                    Text(
                        text = listOfNotNull(
                            "@" + pin.user.username,
                            if (pin.live) {
                                "\u25CF Live until " + untilLabel(pin.liveUntil)
                            } else {
                                "updated " + Fmt.ago(pin.at) + " ago"
                            },
                            appLabel(pin.app),
                            battLabel(pin.batt),
                            // Only mention the accuracy when it is poor, rounded to 100 m
                            if (pin.acc > 200.0) "about " + (pin.acc / 100).roundToInt() * 100 + " m" else null
                        ).joinToString(" \u00B7 "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                IconButton(
                    onClick = onClose
                ) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
            // Reading status once into a local lets the null check smart-cast it for status.label
            // below.
            val status = pin.status
            if (status != null) {
                Text(
                    text = status.label,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Both buttons get weight 1, so they split the row's width evenly, with 8 dp
                // between them.
                PillButton(
                    "Message",
                    { openChat(scope, pin, ctx) },
                    Modifier.weight(1.0f, true),
                    Icons.AutoMirrored.Rounded.Chat,
                )
                PillButton(
                    "Profile",
                    { openProfile(pin) },
                    Modifier.weight(1.0f, true),
                    Icons.Rounded.Person,
                    outlined = true,
                )
            }
        }
    }

    /**
     * Navigates by uid only, so the profile screen loads its own data.
     */
    private fun openProfile(pin: FriendPin) {
        Nav.push(Screen.Profile(pin.user.uid))
    }

    /**
     * Runs on the caller's scope, so the work lives only as long as that scope does. runCatching
     * turns any failure from Chats.openDm into a result value instead of letting it escape the
     * coroutine.
     */
    private fun openChat(scope: CoroutineScope, pin: FriendPin, context: Context) {
        scope.launch {
            val result = kotlin.runCatching { Chats.openDm(pin.user.uid) }
            if (result.isSuccess) {
                // On success, the value returned by openDm becomes the Chat screen's argument.
                Nav.push(Screen.Chat(result.getOrThrow()))
            }
            // A result is either a success or a failure, so each tap ends in exactly one of the
            // push or the toast.
            result.exceptionOrNull()?.let { toast(context, friendly(it)) }
        }
    }

}
