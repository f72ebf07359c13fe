/*
 * Pages of the video router written from the bodies in ui/u2/RisingTideScreenContent.kt and
 * ui/u2/PremiereScreen4.kt: Rising Tide, a kind picker above a ranked list, and the premiere page
 * of one launch, a poster with its countdown, title, author, reminder and the author's actions.
 * ComposableNames holds the icons the video entries share.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import com.dranevia.social.ui.u2.ComposableSingletonsU2VideoListsKt45
import com.dranevia.social.ui.u2.RisingTideItemKey
import com.dranevia.social.ui.u2.RisingTideItemType
import com.dranevia.social.ui.u2.U2VideoListsSingleton61
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.QueueMusic
import androidx.compose.material.icons.automirrored.rounded.TrendingUp
import androidx.compose.material.icons.rounded.Anchor
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.OndemandVideo
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.launch

/** The icons of the video entries (explore chips, menu items, the composer row). */
object ComposableNames {
    /**
     * Each icon is a getter with no backing field, so every read goes straight to the Icons
     * property and the object holds no state of its own.
     */
    val deepDives get() = Icons.Rounded.OndemandVideo
    val launch get() = Icons.Rounded.Event
    val risingTide get() = Icons.AutoMirrored.Rounded.TrendingUp
    val currents get() = Icons.AutoMirrored.Rounded.QueueMusic
    val anchor get() = Icons.Rounded.Anchor
    val filters get() = Icons.Rounded.Tune
}

/** Rising Tide: a kind picker above the posts climbing fastest, ranked; the top 3 are accented. */
@Composable
fun RisingTideScreen() {
    // The first of each pair is the kind that is compared with the selection and passed to
    // VideoApi.rising; the second is the chip label. A pair added here gets its own chip with no
    // other change.
    val kinds = listOf("all" to "All", "shorts" to "Shorts", "deep" to "Deep Dives")
    // It is remembered without a key, so the chosen kind survives recomposition. It starts as
    // "all", which matches the first pair, so that chip is selected on entry.
    var kind by remember { mutableStateOf("all") }
    // Null while a load runs; a failed load shows as empty.
    var items by remember { mutableStateOf<List<Pair<Post, Double>>?>(null) }
    // Setting items to null first makes a change of kind show the loading row instead of the
    // previous kind's ranking. A thrown error becomes an empty list and lands in the empty branch
    // below.
    LaunchedEffect(kind) { items = null; items = runCatching { VideoApi.rising(kind) }.getOrDefault(emptyList()) }
    // The top bar is a ready-made composable lambda, passed as it is.
    Scaffold(topBar = ComposableSingletonsU2VideoListsKt45.content, containerColor = MaterialTheme.colorScheme.background) { pad ->
        LazyColumn(Modifier.fillMaxSize().padding(pad), contentPadding = PaddingValues(bottom = 48.dp)) {
            // The intro text and the chip row share one item, so they scroll away together with
            // the list.
            item {
                Text(
                    "What's climbing fastest right now \u2014 new views and likes in the last few hours count most.",
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
                )
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Tapping the selected chip sets the same value again, which does not restart
                    // the effect keyed on kind.
                    kinds.forEach { (k, label) -> FilterChip(selected = kind == k, onClick = { kind = k }, label = { Text(label) }) }
                }
            }
            // A delegated property can't be smart-cast, so the state is copied into a local that
            // the when branches can treat as non-null.
            val list = items
            when {
                list == null -> item { Loading(PaddingValues(0.dp)) }
                // An empty result and a failed load both reach this branch, so the two look the
                // same.
                list.isEmpty() -> item(content = U2VideoListsSingleton61.staticLambda28)
                else -> items(list.size, RisingTideItemKey({ i, _ -> list[i].first.id }, list), RisingTideItemType(list)) { index ->
                    val (post, _) = list[index]
                    // The index is zero-based, so the first post is rank 1. For example, index 2
                    // gives rank 3 in the primary colour, and index 3 gives rank 4 in
                    // onSurfaceVariant.
                    val rank = index + 1
                    Row(Modifier.padding(top = 6.dp)) {
                        // The fixed 40dp box keeps every rank number in one column, so the cards
                        // beside them start at the same x.
                        Text("$rank", Modifier.size(40.dp).padding(start = 14.dp, top = 14.dp),
                            color = if (rank <= 3) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        // weight(1f) gives the card all the width the rank column leaves.
                        PostCard(post, Modifier.weight(1f).padding(end = 12.dp))
                    }
                }
            }
        }
    }
}

/** The premiere page of launch [id]; once it is live or done, it offers the video's watch page. */
@Composable
fun PremiereScreen(id: String) {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    var info by remember { mutableStateOf<LaunchInfo?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    // The state object is kept as well as its delegate: patchLaunchAndReload receives the object,
    // while the delegate serves as the effect key and the target of reload++.
    val reloads = remember { mutableIntStateOf(0) }
    var reload by reloads
    // Bumping reload refetches the launch. A failure sets err but leaves any earlier info, so a
    // failed reload keeps showing the last loaded launch.
    LaunchedEffect(id, reload) { runCatching { VideoApi.launch(id) }.onSuccess { info = it }.onFailure { err = it.friendly() } }
    // The server's clock, ticking once a second.
    val now by tickingNow(info?.let { it.serverNow - System.currentTimeMillis() } ?: 0L)
    Scaffold(topBar = { BackBar("Premiere") }, containerColor = MaterialTheme.colorScheme.background) { pad ->
        val i = info
        // Until info arrives, an error shows the empty state and otherwise the loading indicator.
        // return@Scaffold leaves only this content lambda.
        if (i == null) {
            if (err != null) EmptyState("Can't find this premiere", err) else Loading(pad)
            return@Scaffold
        }
        Column(Modifier.fillMaxSize().padding(pad).padding(16.dp).verticalScroll(rememberScrollState())) {
            // The tinted background keeps a visible card behind the countdown when there is no
            // poster.
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center) {
                // A missing posterB falls back to "pub" as the second argument of MediaUrls.url.
                if (i.posterKey != null) RemoteImage(MediaUrls.url(i.posterKey, i.posterB ?: "pub"), Modifier.fillMaxSize())
                Column(Modifier.glass(RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // "Cancelled" takes precedence. Otherwise the label follows the clock, not the
                    // state, so a launch still marked scheduled reads "Starting…" once now reaches
                    // i.at.
                    val status = if (i.state == "cancelled") "Cancelled" else if (now >= i.at) "Starting\u2026" else "Starts in"
                    Text(status, color = Color.White, style = MaterialTheme.typography.labelLarge)
                    // The countdown appears only while the launch is scheduled and its time is
                    // ahead. For example, at = now + 90000 passes 90000 ms to countdown.
                    if (i.state == "scheduled" && now < i.at) Text(countdown(i.at - now), color = Color.White, style = MaterialTheme.typography.headlineSmall)
                }
            }
            // A title that is empty or only whitespace shows as "Untitled".
            Text(if (i.title.isBlank()) "Untitled" else i.title, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleLarge)
            i.author?.let { Text("@" + it.username, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            // DateFormat.format takes the number i.at as epoch milliseconds. The duration is added
            // only when it is positive, so dur 0.0 shows the date alone.
            Text(java.text.DateFormat.getDateTimeInstance().format(i.at) + (if (i.dur > 0.0) " \u00b7 " + Fmt.dur(i.dur) else ""),
                style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (i.premiere && i.state == "scheduled") {
                // Keying on i.reminded resets the local toggle whenever a reload brings a
                // different server value.
                val reminder = remember(i.reminded) { mutableStateOf(i.reminded) }
                PillButton(if (reminder.value) "Reminder set" else "Remind me", {
                    // The flag flips before the request, so the button's label and style change at
                    // once.
                    reminder.value = !reminder.value
                    // reload++ runs only after toggleReminderAndNotify returns, so the waiting
                    // count is refetched after that call.
                    scope.launch { toggleReminderAndNotify(i.id, reminder, ctx); reload++ }
                }, Modifier.padding(top = 12.dp), primary = !reminder.value)
                // The count comes from the server's info, not the local toggle, so it changes only
                // after the reload.
                Text("${i.reminders} waiting", Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodySmall)
            }
            // Only the author of a scheduled launch can start it now or preview it.
            if (i.uid == Session.uid && i.state == "scheduled") {
                Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Launch now hands over the reloads state itself, so the page can refetch from
                    // inside that call.
                    PillButton("Launch now", { scope.launch { patchLaunchAndReload(i.id, reloads, ctx) } }, primary = true)
                    // Preview appears only when the launch has a post. It opens the same watch
                    // page as Watch does later.
                    i.post?.let { p -> PillButton("Preview", { Nav.push(Screen.U2("video/watch", p.id)) }, outlined = true) }
                }
            }
            // A live or finished launch plays on the watch page.
            if (i.state == "live" || i.state == "done") i.post?.let { p -> PillButton("Watch", { Nav.push(Screen.U2("video/watch", p.id)) }, Modifier.padding(top = 12.dp), primary = true) }
        }
    }
}
