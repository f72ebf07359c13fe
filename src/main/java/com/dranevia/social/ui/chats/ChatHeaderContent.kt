/*
 * Builds the top of a chat screen: a bar row, a divider and, for chats with disappearing messages,
 * a notice strip. The bar shows one of three layouts. When the shared searching flag is set, it
 * shows a search field bound to the shared query and the number of matches in shown. Otherwise,
 * when a chat is present, it shows the avatar, title, badges, subtitle, streak chip and a search
 * button. With no chat it shows only the back button. The back button, the search button and the
 * text field all write searching and query, and these are read during composition, so each write
 * redraws the bar in its new layout.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.dranevia.social.data.ChannelInfo
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Message
import com.dranevia.social.data.Settings
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.engage.FlairText
import com.dranevia.social.ui.u4.glassChromeOr

/**
 * Only searching, query, channelInfo and settings are state holders read at composition; the other
 * inputs are fixed for this instance, so the caller must build a new one when they change.
 */
class ChatHeaderContent(
    private val chat: Chat?,
    private val searching: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val shown: List<Message>,
    private val id: String,
    private val other: UserProfile?,
    private val isChannel: Boolean,
    private val typing: Map.Entry<String, Long>?,
    private val channelInfo: State<ChannelInfo?>,
    private val settings: State<Settings>
) {
    @Composable
    operator fun invoke(receiver: ColumnScope) {
        val composableSingletons = `ComposableSingletons$ChatScreenKt`.INSTANCE
        val vertical = Alignment.CenterVertically
        // The background is applied before statusBarsPadding, so the bar colour also fills the
        // area behind the status bar while the content sits below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glassChromeOr(MaterialTheme.colorScheme.background.copy(alpha = 0.92f)), RectangleShape)
                .statusBarsPadding()
                .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 6.dp),
            verticalAlignment = vertical
        ) {
            // Back closes the search first, otherwise leaves the screen
            IconButton(
                onClick = {
                    if (searching.value) {
                        // The query is emptied as the search closes, so the next search starts
                        // blank.
                        searching.value = false
                        query.value = ""
                    } else {
                        // Back only leaves the screen when no search is open.
                        Nav.pop()
                    }
                },
                content = composableSingletons.`lambda_1$app_release`
            )
            if (searching.value) {
                // weight(1f) gives the field all width left after the back button and the count.
                // The transparent indicator colours drop the underline, and both container colours
                // match, so focus does not change the fill.
                TextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = composableSingletons.`lambda_2$app_release`,
                    singleLine = true,
                    shape = CircleShape,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                // With a blank query the count is hidden. Otherwise, for example with 3 matches,
                // it reads "3  ", and the trailing spaces keep the number off the row's end.
                Text(
                    if (query.value.isBlank()) "" else "${shown.size}  ",
                    style = MaterialTheme.typography.labelMedium
                )
            } else if (chat != null) {
                // The whole title block opens the chat info screen for id. clip comes before
                // clickable so the press ripple is rounded, and padding comes after it so the
                // padded area is also tappable.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable { Nav.push(Screen.ChatInfo(id)) }
                        .padding(4.dp),
                    verticalAlignment = vertical
                ) {
                    ChatAvatar(chat, other, 40.dp)
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f)) {
                        Row(verticalAlignment = vertical) {
                            // weight(1f, fill = false) lets a long title shrink to leave room for
                            // badges and the channel tag, without stretching a short title.
                            FlairText(
                                chatTitle(chat, other),
                                other?.badges,
                                Modifier.weight(1f, fill = false),
                                MaterialTheme.typography.titleMedium
                            )
                            // Badges appear only for a known other user who has at least one
                            // badge.
                            if (other != null) {
                                if (other.badges.any) {
                                    Spacer(Modifier.width(4.dp))
                                    BadgeRow(other.badges, 14.dp, false)
                                }
                            }
                            if (isChannel) {
                                Spacer(Modifier.width(6.dp))
                                ChannelTag()
                            }
                        }
                        // Last seen is only shown when the user's own privacy settings allow it
                        val subtitle: String? = if (isChannel) {
                            // The subtitle is chosen in priority order. Channels show a subscriber
                            // count, such as 1 giving "1 subscriber" and any other count the
                            // plural, or "Channel" while channelInfo is null. Then come typing,
                            // then the member count for groups. For direct chats, last-seen is
                            // shown only when ghost mode is off and activity status is on.
                            // Otherwise the subtitle is @username.
                            channelInfo.value?.let { info ->
                                Fmt.count(info.subscribers) + " " +
                                    (if (info.subscribers == 1L) "subscriber" else "subscribers")
                            } ?: "Channel"
                        } else if (typing != null) {
                            "typing\u2026"
                        } else if (chat.type == "group") {
                            "${chat.members.size} people"
                        } else if (!settings.value.privacy.ghostMode && settings.value.privacy.activityStatus) {
                            // When lastSeenText gives null, the handle is used. With no other user
                            // the subtitle is null and no line is drawn.
                            lastSeenText(other) ?: other?.let { "@" + it.username }
                        } else {
                            other?.let { "@" + it.username }
                        }
                        if (subtitle != null) {
                            // The subtitle takes the primary colour only while someone is typing.
                            Text(
                                subtitle,
                                color = if (typing != null) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                // chat.streak is asserted non-null in the next line, so the chip is built only
                // after Chats.streakAlive has accepted this chat.
                if (Chats.streakAlive(chat)) {
                    StreakChip(chat.streak!!.count, Chats.streakEnding(chat))
                }
                // Setting the flag switches the bar to the search layout on the next composition.
                IconButton(
                    onClick = { searching.value = true },
                    content = composableSingletons.`lambda_3$app_release`
                )
            } else {
                // With no chat, the spacer takes the remaining width so the back button stays at
                // the start.
                Spacer(Modifier.weight(1f))
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
        // The notice appears for any disappearing value other than "off", including values the
        // text mapping below does not name.
        if (chat != null && chat.disappearing != "off") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.85f), RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                verticalAlignment = vertical
            ) {
                Icon(
                    Icons.Rounded.Timer,
                    null,
                    Modifier.size(16.dp),
                    MaterialTheme.colorScheme.onSecondaryContainer
                )
                Spacer(Modifier.width(8.dp))
                // "24h" and "7d" get fixed durations. Every other non-"off" value falls through to
                // the after-viewing wording.
                val text: String = when (chat.disappearing) {
                    "24h" -> "Messages disappear after 24 h"
                    "7d" -> "Messages disappear after 7 days"
                    else -> "Messages disappear after viewing (cleared within 24 h)"
                }
                Text(
                    text,
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
