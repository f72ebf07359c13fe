/*
 * Builds the settings page for one chat: a header with avatar, title, badges and channel details,
 * an optional wave streak card, disappearing-message choices, pin, mute and close-friend toggles,
 * a grid of shared media, the access section, and actions that depend on the kind of chat. Layout
 * branches on `chat.isChannel` and `chat.type`. Writes go through `ChatsData`, some inside
 * coroutines launched in the supplied `scope`. The screen never opens a dialog itself. For
 * confirmations, adding people, renaming and reporting, it only sets the caller's `MutableState`
 * flags to true.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DeleteSweep
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.ExitToApp
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.material.icons.rounded.NotificationsOff
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material.icons.rounded.Report
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.ChannelInfo
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Message
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.isSonarInstalled
import com.dranevia.social.data.openInSonar
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.engage.FlairText
import com.dranevia.social.ui.u3.chat.U3ChatEntry
import com.dranevia.social.ui.u4fixes.report.ChatAccessSection
import com.dranevia.social.ui.u4fixes.snaps.RSnaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * All state comes from the caller. `pinned` and `muted` are flipped locally right after their
 * `ChatsData` calls. The five dialog flags are only ever set to true here, never back to false.
 * `other` may be null, and every use of it is guarded or falls back, so groups and channels render
 * without it.
 */
@Composable
internal fun ChatInfoScreen2(
    pad: PaddingValues,
    chat: Chat,
    id: String,
    me: String,
    scope: CoroutineScope,
    ctx: Context,
    isAdmin: Boolean,
    other: UserProfile?,
    channelInfo: State<ChannelInfo?>,
    pinned: MutableState<Boolean>,
    muted: MutableState<Boolean>,
    closeFriends: State<Set<String>?>,
    msgs: State<List<Message>>,
    confirmChannel: MutableState<Boolean>,
    addPeople: MutableState<Boolean>,
    rename: MutableState<Boolean>,
    confirmBlock: MutableState<Boolean>,
    reportUser: MutableState<Boolean>,
) {
    // Modifier order matters here. The caller's `pad` is applied outside the scroll container, so
    // it stays fixed. The navigation-bar inset and the 24dp bottom padding sit inside the scroll,
    // so the last rows can scroll clear of the system bar.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(pad)
        .verticalScroll(rememberScrollState())
        .navigationBarsPadding()
        .padding(bottom = 24.dp),
    ) {
        // ---- head ----
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ChatAvatar(chat, other, 88.dp)
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When `other` is null, as in groups and channels, the badges argument is null and
                // only the computed title is shown.
                FlairText(chatTitle(chat, other), other?.badges, style = MaterialTheme.typography.titleLarge)
                if (other != null) {
                    // The spacer is inside the same check as `BadgeRow`, so a user without badges
                    // leaves no gap after the title.
                    if (other.badges.any) {
                        Spacer(Modifier.width(6.dp))
                        BadgeRow(other.badges, 18.dp)
                    }
                }
            }
            if (other != null) {
                Text("@${other.username}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (chat.isChannel) {
                Spacer(Modifier.height(4.dp))
                ChannelTag()
                // While channel info is still null, the whole owner and subscriber row is skipped
                // rather than shown with placeholders.
                val ci = channelInfo.value
                if (ci != null) {
                    Spacer(Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val o = ci.owner
                        // Uses the owner's name unless it is blank, then the username. A null
                        // owner shows an ellipsis. For example, name "" with username "ana" gives
                        // "by ana".
                        Text("by ${o?.name?.ifBlank { o.username } ?: "…"}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        if (o != null && o.badges.any) { Spacer(Modifier.width(4.dp)); BadgeRow(o.badges, 14.dp, false) }
                        // Only a count of exactly 1 takes the singular, so 0 reads "0
                        // subscribers".
                        Text("  ·  ${ci.subscribers} ${if (ci.subscribers == 1L) "subscriber" else "subscribers"}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                if (chat.description.isNotBlank()) {
                    Spacer(Modifier.height(10.dp))
                    Text(chat.description, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                }
                // The button appears only when `isSonarInstalled` returns true for this context,
                // and it hands the chat `id` to `openInSonar`.
                if (isSonarInstalled(ctx)) { Spacer(Modifier.height(12.dp)); PillButton("Open in Sonar", { openInSonar(ctx, id) }, subtle = true) }
            }

            // ---- info ----
            if (chat.type == "dm") {
                Spacer(Modifier.height(12.dp))
                // Opens the profile of the DM partner resolved by `chat.other(me)`.
                PillButton("View profile", { Nav.push(Screen.Profile(chat.other(me))) }, icon = Icons.Rounded.Person, subtle = true)
            }
        }
        // Inside this branch `chat.streak` is dereferenced with `!!`. The card therefore relies on
        // `streakAlive` returning true only when a streak object exists.
        if (Chats.streakAlive(chat)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WaveIcon(28.dp)
                Spacer(Modifier.width(12.dp))
                val n = chat.streak!!.count
                // The suffix is added only when `streakEnding` is true. `Date` takes epoch
                // milliseconds, so `endsAt()` is read that way and formatted in the device's short
                // time style, for example "Ends at 9:30 PM …". Otherwise the suffix is empty.
                val ends = if (Chats.streakEnding(chat)) " Ends at ${DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(chat.streak!!.endsAt()))} if you both don't snap before then!" else ""
                Text("$n-day wave streak — send each other a snap every day to keep it going.$ends", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // ---- disappearing messages ----
        if (!chat.isChannel) {
            // The same non-channel check is repeated for the label, the chips and the footnote, so
            // all three appear or vanish together.
            SectionLabel("Disappearing messages")
        }
        if (!chat.isChannel) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each pair holds the stored value and its label. A chip is selected when
                // `chat.disappearing` equals its stored value, so a stored value outside these
                // four leaves every chip unselected.
                listOf("off" to "Off", "view" to "After viewing", "24h" to "24 hours", "7d" to "7 days").forEach { (val1, label) ->
                    Chip(label, chat.disappearing == val1, {
                        // Only admins may change this setting in groups
                        if (chat.type == "group" && !isAdmin) {
                            // In DMs anyone may change the setting; only non-admin group members
                            // are stopped here.
                            toast(ctx, "Only group admins can change this")
                        } else {
                            // Nothing local changes. The highlighted chip moves only when the
                            // caller recomposes with a `chat` whose `disappearing` value has been
                            // updated.
                            scope.launch { ChatsData.setDisappearing(id, val1, ctx) }
                        }
                    })
                }
            }
        }
        if (!chat.isChannel) {
            Text(
                "\"After viewing\" messages are cleared within 24 hours. Messages aren't end-to-end encrypted.",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // ---- manage ----
        SectionLabel("This chat")
        // The local flag flips whatever `togglePin` does, so the switch mirrors the user's tap
        // rather than a confirmed result. The same holds for mute below.
        ToggleRow(Icons.Rounded.PushPin, "Pin to top", pinned.value, {
            ChatsData.togglePin(id)
            pinned.value = !pinned.value
        })
        ToggleRow(Icons.Rounded.NotificationsOff, "Mute notifications", muted.value, {
            ChatsData.toggleMute(id)
            muted.value = !muted.value
        })
        // The row is hidden until the close-friends set has loaded, when it is non-null, and it
        // never appears outside DMs.
        if (chat.type == "dm" && closeFriends.value != null) {
            val isCF = closeFriends.value!!.contains(chat.other(me))
            // Keying `remember` on `isCF` resets the local toggle whenever the loaded set changes
            // membership for this user.
            val closeFriend = remember(isCF) { mutableStateOf(isCF) }
            ToggleRow(Icons.Rounded.Star, "Close Friend", closeFriend.value, {
                // The flip happens before the launch, so the coroutine sends the new value. For
                // example, tapping while off sends true.
                closeFriend.value = !closeFriend.value
                scope.launch { ChatsData.setCloseFriend(chat.other(me), closeFriend.value) }
            })
        }
        U3ChatEntry(id)
        // Shared media
        val shared = msgs.value.filter { !it.deleted && it.media != null && listOf("photo", "video").contains(it.type) && !RSnaps.viewOnce(it) }
        // Only non-deleted photo and video messages that carry media and are not view-once per
        // `RSnaps.viewOnce` qualify. If none qualify, the whole section is omitted.
        if (shared.isNotEmpty()) {
            SectionLabel("Shared media")
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // At most 24 items are shown, in rows of three. For example, 7 items give rows of
                // 3, 3 and 1.
                shared.take(24).chunked(3).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        row.forEach { mr ->
                            val m = mr.media!!
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Every tile opens the viewer with the whole shared list, starting
                                // at the tapped tile.
                                RemoteImage(url(m, m.isVideo), Modifier.fillMaxSize(), onClick = {
                                    // The viewer shows all photos and videos of the shared media
                                    Nav.push(Screen.MediaViewer(shared.map { x -> url(x.media!!) }, shared.indexOfFirst { x -> x === mr }))
                                })
                                // Videos get a white play icon centred over the thumbnail.
                                if (m.isVideo) Icon(Icons.Rounded.PlayArrow, null, tint = Color.White)
                            }
                        }
                        // The last row is padded with weighted spacers so its tiles keep a third
                        // of the width. A row of 1 adds 2 spacers; a full row adds none.
                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
        }

        // ---- access ----
        ChatAccessSection(id, null, chat.isChannel)

        // ---- actions ----
        if (!chat.isChannel) {
            SectionLabel("Chat")
            // Both chat actions launch in `scope` and take no confirmation step on this screen.
            ActionRow(Icons.Rounded.DeleteSweep, "Clear chat for me", false, { scope.launch { ChatsData.clearChatForMe(id, ctx) } })
            ActionRow(Icons.Rounded.Delete, "Delete chat for me", true, { scope.launch { ChatsData.deleteChatForMe(id, ctx) } })
        }
        if (chat.isChannel) {
            SectionLabel("Channel")
            // The creator sees "Delete channel" and everyone else sees "Leave channel", but both
            // set the same `confirmChannel` flag.
            if (chat.createdBy == me) ActionRow(Icons.Rounded.Delete, "Delete channel", true, { confirmChannel.value = true })
            else ActionRow(Icons.Rounded.ExitToApp, "Leave channel", true, { confirmChannel.value = true })
        } else if (chat.type == "group") {
            // The count includes every member id, even members whose profile has not loaded and so
            // gets no row below.
            SectionLabel("${chat.members.size} people")
            if (isAdmin) {
                ActionRow(Icons.Rounded.PersonAdd, "Add people", false, { addPeople.value = true })
                ActionRow(Icons.Rounded.Edit, "Rename group", false, { rename.value = true })
            }
            // `rememberUser` runs once per member on each composition. A member whose lookup is
            // still null is skipped.
            chat.members.forEach { uid ->
                val u = rememberUser(uid)
                if (u != null) {
                    PersonRow(u, { Nav.push(Screen.Profile(uid)) }) {
                        if (chat.isAdmin(uid)) Text("Admin")
                    }
                }
            }
            // `leaveGroup` receives the whole `chat` object rather than the `id`.
            ActionRow(Icons.Rounded.Logout, "Leave group", true, { scope.launch { ChatsData.leaveGroup(chat, ctx) } })
        } else {
            SectionLabel("Privacy & safety")
            // With no loaded profile, the name falls back to an empty string, giving "Block " and
            // "Report " with no name.
            ActionRow(Icons.Rounded.Block, "Block ${other?.displayName ?: ""}", true, { confirmBlock.value = true })
            ActionRow(Icons.Rounded.Report, "Report ${other?.displayName ?: ""}", true, { reportUser.value = true })
        }
    }
}
