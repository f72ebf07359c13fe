/*
 * Builds the body of a chat picker for sending a game challenge, returned as a composable lambda
 * that a caller can place inside a dialog. The caller owns the chat list and busy flag as
 * MutableState; a null list means the chats are still loading, and busy switches the view to a
 * spinner. Tapping a chat sets busy, then asks WaveStore to create the challenge in a coroutine on
 * the given scope. Success dismisses the picker, shows a toast and may open the game screen;
 * failure clears busy and shows the error as a toast.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun challengePickerContent(
    chats: MutableState<List<Map<String, Any?>>?>,
    busy: MutableState<Boolean>,
    scope: CoroutineScope,
    game: WaveGame,
    onDismiss: () -> Unit,
    context: Context,
): @Composable () -> Unit = {
    Column(
        Modifier.Companion.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Companion.Start,
    ) {
        Text(
            "Pick a chat. A challenge card appears there; moves go back and forth through it.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.Companion.height(8.dp))
        val list = chats.value
        // A spinner stands in while the chats load or a challenge is being sent.
        if (list == null || busy.value) {
            Box(Modifier.Companion.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Companion.Center) {
                CircularProgressIndicator()
            }
        } else if (list.isEmpty()) {
            Text("Start a chat with a friend first.")
        } else {
            for (c in list) {
                val (name, avatar) = label(c)
                // Keyed on the values the click captures, so a changed chat or game yields a fresh
                // handler; busy needs no key because it is a state object read when the click
                // runs.
                val onClick = remember<() -> Unit>(scope, game, c, onDismiss, context) {
                    {
                        // Set before launching so the next recomposition replaces every row with
                        // the spinner, leaving nothing to tap again while the request runs.
                        busy.value = true
                        scope.launch {
                            // Exceptions from the store call are caught here and routed to
                            // onFailure instead of escaping the coroutine.
                            runCatching {
                                val gameID = game.id
                                val convoID = str(c["id"]) ?: ""
                                WaveStore.challenge(gameID, convoID)
                            }.onSuccess {
                                onDismiss()
                                toast(context, "Challenge sent")
                                // A null result still counts as sent but opens nothing; otherwise
                                // the argument joins both ids with a bar, e.g. game "chess" and
                                // result "42" give "chess|42".
                                if (it != null) GamesApp.open("play", "${game.id}|${it.id}")
                            }.onFailure {
                                // Only failure resets busy, bringing the list back so the user can
                                // pick again; on success the picker is dismissed instead.
                                busy.value = false
                                toast(context, it.friendly())
                            }
                        }
                    }
                }
                Row(
                    Modifier.Companion
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .clickable(onClick = onClick)
                        .padding(8.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                ) {
                    Avatar(avatar, name, 36.dp)
                    Spacer(Modifier.Companion.width(10.dp))
                    Text(
                        name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
