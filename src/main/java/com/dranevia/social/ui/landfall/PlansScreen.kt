/*
 * Shows two landfall screens, and LandfallRoute picks between them from a page string. The picker
 * takes the pending draft from LandfallUi.incoming and lists only the chats the user may post
 * into. A tap stores a LandfallUi.Req that holds the draft, then navigates to that chat.
 * PlansScreen polls LandfallApi.upcoming every 30 seconds and groups the results under
 * relative-day headers built by header. Each result is shown as a ChatLine above a LandfallCard.
 * Both screens treat a null flow value as still loading, which is different from an empty list.
 */
package com.dranevia.social.ui.landfall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Session
import com.dranevia.social.data.poll
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.chats.ChatAvatar
import com.dranevia.social.ui.chats.chatTitle
import com.dranevia.social.ui.chats.rememberUser
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.EmptyState
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@Composable
fun LandfallRoute(page: String) {
    // Any page other than exactly "pick", including an empty string, shows PlansScreen.
    if (page == "pick") ChatPickerScreen() else PlansScreen()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatPickerScreen() {
    // With no signed-in uid nothing is composed at all, not even the Scaffold, because the chat
    // filter below needs me.
    val me = Session.uid ?: return
    val draft = LandfallUi.incoming
    // remember keeps one flow across recompositions so collection is not restarted. The initial
    // null means chats have not arrived yet, which is different from having none.
    val chats by remember { Chats.myChats() }.collectAsState(null)
    val cs = MaterialTheme.colorScheme

    Scaffold(
        topBar = { TopAppBar(title = { Text("Send to") }) },
        containerColor = cs.background,
    ) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            // With no draft the whole chat list is replaced by an empty state, so the click
            // handler below can never build a Req without a draft.
            if (draft == null) {
                EmptyState("Nothing to send", "Open an event in Cobalt and tap Send to a friend.")
            } else {
                Row(
                    Modifier.padding(16.dp, 6.dp).fillMaxWidth().clip(RoundedCornerShape(20.dp))
                        .background(cs.surfaceContainerLow).padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Default.Event, null, tint = cs.primary)
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            draft.title.ifBlank { "Event" },
                            style = MaterialTheme.typography.titleMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        val context = LocalContext.current
                        Text(
                            LandfallFormat.relDay(draft.day) +
                                if (draft.allDay) " \u00b7 All day"
                                else " \u00b7 " + LandfallFormat.time(context, draft.startTime),
                            color = cs.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Text(
                        "from Cobalt",
                        Modifier.clip(RoundedCornerShape(8.dp)).background(cs.secondaryContainer)
                            .padding(8.dp, 3.dp),
                        color = cs.onSecondaryContainer,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // Pending requests only when I started them; channels only where I'm an admin.
                val list = chats?.filter {
                    (it.status != "request" || it.createdBy == me) && (!it.isChannel || it.admins.contains(me))
                }
                when {
                    // The list stays null while chats is null because the filter above uses ?., so
                    // a spinner shows until the first emission.
                    list == null -> Box(
                        Modifier.fillMaxWidth().height(200.dp),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator() }

                    // This is also reached when chats exist but the filter removes them all, for
                    // example when the only chats are requests started by someone else.
                    list.isEmpty() -> EmptyState(
                        "No chats yet",
                        "Start a chat first, then send the plan from Cobalt again.",
                    )

                    else -> LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                        // Rows are keyed by chat id, so per-row state such as the rememberUser
                        // result stays with its chat when the list reorders.
                        items(list, key = { it.id }) { c ->
                            val profile = rememberUser(if (c.type == "dm") c.other(me) else null)
                            Row(
                                Modifier.fillMaxWidth().clickable {
                                    // The chat id fills both of Req's first two slots next to the
                                    // draft. It is assigned before Nav.replace runs, so the Req is
                                    // already set when the chat screen opens. PlansScreen uses
                                    // Nav.push for the same destination.
                                    LandfallUi.req = LandfallUi.Req(c.id, c.id, draft)
                                    Nav.replace(Screen.Chat(c.id))
                                }.padding(16.dp, 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                ChatAvatar(c, profile, 48.dp)
                                Spacer(Modifier.width(14.dp))
                                Column(Modifier.weight(1f)) {
                                    Text(
                                        chatTitle(c, profile),
                                        style = MaterialTheme.typography.titleMedium,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                    Text(
                                        when {
                                            // Groups show a member count. Every other type shows
                                            // @username once a profile has loaded, and an empty
                                            // string before that.
                                            c.type == "group" -> "${c.members.size} people"
                                            else -> profile?.let { "@${it.username}" } ?: ""
                                        },
                                        color = cs.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Your plans, across every chat. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlansScreen() {
    val context = LocalContext.current
    // Polls with a 30_000 ms interval under the key "landfall:plans". remember keeps one poll
    // alive across recompositions instead of starting a new one on each result.
    val items by remember {
        poll(30_000L, "landfall:plans") { LandfallApi.upcoming(60) }
    }.collectAsState(null)
    // Installation is checked once while this screen stays in composition, so the banner only
    // changes after the screen is composed again.
    val cobalt = remember { CobaltLink.installed(context) }

    // The Unit key runs this once when the screen enters composition, not again on each poll
    // result.
    LaunchedEffect(Unit) { LandfallReminders.syncSoon(context) }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Plans") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 32.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The banner and its trailing 6 dp spacer form one item, which is added only when
            // CobaltLink.installed returned true.
            if (cobalt) item(key = "cobalt") {
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp))
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .clickable { CobaltLink.openCalendar(context) }.padding(16.dp, 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Default.CalendarMonth,
                        null,
                        tint = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            "Open Cobalt calendar",
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Text(
                            "See your plans next to everything else",
                            color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
            }

            // items is a delegated property, so Kotlin cannot smart-cast it. Copying it into a
            // local val lets the null and empty checks below narrow its type.
            val all = items
            when {
                all == null -> item(key = "loading") {
                    Box(
                        Modifier.fillMaxWidth().height(200.dp),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator() }
                }

                all.isEmpty() -> item(key = "empty") {
                    EmptyState(
                        "Nothing planned",
                        "Events from your chats will show up here.",
                    )
                }

                else -> {
                    // shown holds the last header emitted. A header is added only when an item's
                    // group differs from the previous kept item's, so consecutive items in the
                    // same group share one header.
                    var shown = ""
                    for (item in all) {
                        // Items whose message Landfall.of cannot read are skipped completely and
                        // leave shown unchanged.
                        val landfall = Landfall.of(item.message) ?: continue
                        // For example, a plan whose first day is three days away gets "This week".
                        // If the next plan is five days away, no new header is added.
                        val group = header(landfall.firstDay())
                        if (group != shown) {
                            item(key = "h-$group") {
                                Text(
                                    group,
                                    modifier = Modifier.padding(start = 4.dp, top = 12.dp, bottom = 2.dp),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.labelLarge,
                                )
                            }
                            shown = group
                        }
                        // Cards are keyed by message id, while headers use the "h-" prefix on
                        // their group name.
                        item(key = item.message.id) {
                            Column {
                                ChatLine(item)
                                // The card and the ChatLine above it both open the same chat with
                                // Nav.push.
                                LandfallCard(
                                    item.chatId,
                                    item.message,
                                    Modifier.fillMaxWidth(),
                                    "plans",
                                    true,
                                    onOpen = { Nav.push(Screen.Chat(item.chatId)) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // This is composed after the Scaffold, with the same "plans" tag that is passed to every
    // LandfallCard in the list.
    LandfallSheetHost("plans")
}

/**
 * Draws the small label above each card that names the chat a plan came from. Tapping the label
 * opens that chat.
 */
@Composable
private fun ChatLine(item: PlanItem) {
    val cs = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .clickable { Nav.push(Screen.Chat(item.chatId)) }
            .padding(start = 4.dp, top = 4.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A dm shows the other person's avatar, using "?" when otherName is null. Every other chat
        // type shows a group icon.
        if (item.chatType == "dm") {
            Avatar(item.otherAvatar, item.otherName ?: "?", 20.dp)
        } else {
            Icon(Icons.Default.Group, null, Modifier.size(20.dp), tint = cs.onSurfaceVariant)
        }
        Spacer(Modifier.width(8.dp))
        // The title falls back to "Chat" for a dm with no otherName, and to "Group" for any other
        // chat whose chatName is blank.
        Text(
            if (item.chatType == "dm") item.otherName ?: "Chat"
            else item.chatName.ifBlank { "Group" },
            color = cs.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Sorts a day into a bucket by its whole-day distance from today. The buckets are rolling, not
 * calendar-based. For example, -2 and 0 give "Today", 1 gives "Tomorrow", 6 gives "This week", 7
 * and 30 give "This month", and 31 gives "Later". Past days are folded into "Today".
 */
private fun header(day: LocalDate): String {
    // Uses the device time zone, so the bucket boundaries move at the device's local midnight.
    val today = LocalDate.now(ZoneId.systemDefault())
    val days = ChronoUnit.DAYS.between(today, day)
    return when {
        days <= 0 -> "Today"
        days == 1L -> "Tomorrow"
        days < 7 -> "This week"
        days < 31 -> "This month"
        else -> "Later"
    }
}
