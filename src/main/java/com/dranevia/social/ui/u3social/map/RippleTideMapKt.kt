/*
 * Builds the Tide Map screen in Compose: a full-screen tile map with friend pins, a top bar, a
 * location-permission banner, floating buttons, a live-sharing bar and bottom sheets for settings,
 * the friends list and going live. The screen loads the user's own map settings and live state
 * once, fetches the friend list each time the lifecycle reaches STARTED, and keeps its own
 * position from a one-shot locate or from the live service's latest fix. One remembered camera is
 * shared by the map, the one-time centring effect and the fly-to animation. Settings edits go
 * through one save helper that posts a partial body to RippleMapApi.update, and the audience and
 * status dialogs hand their results back to it.
 */
package com.dranevia.social.ui.u3social.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material.icons.rounded.ScubaDiving
import androidx.compose.material.icons.rounded.Sensors
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dranevia.social.data.Beta
import com.dranevia.social.data.UserProfile
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SwitchRow
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.u3social.live.LiveApi
import com.dranevia.social.ui.u3social.live.LiveBar
import com.dranevia.social.ui.u3social.live.LiveDurationSheet
import com.dranevia.social.ui.u3social.live.LiveIssues
import com.dranevia.social.ui.u3social.live.LiveLocationService
import com.dranevia.social.ui.u3social.live.Locator
import com.dranevia.social.ui.u3social.live.rememberLiveStarter
import com.dranevia.social.ui.u3social.live.start
import com.dranevia.social.ui.u3social.live.stop
import com.dranevia.social.ui.u3social.live.untilLabel
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Preset emoji and text pairs for the status dialog; tapping one fills both fields at once, so a
 * preset can be saved without typing.
 */
val STATUS_IDEAS: List<Pair<String, String>> = listOf(
    "☕" to "Coffee?",
    "🏖" to "Beach day",
    "📚" to "Studying",
    "🎮" to "Gaming",
    "🏃" to "Out for a run",
    "🍕" to "Grabbing food",
    "🎉" to "Out tonight",
    "😴" to "Home",
)

/**
 * Emojis offered as status picks; the first one is also the dialog's default emoji when no status
 * is set.
 */
val STATUS_EMOJI: List<String> = listOf(
    "📍", "☕", "🏖", "📚", "🎮", "🏃", "🍕", "🎉", "😴", "🎧",
    "🏄", "🌊", "✈️", "🚗", "🏠", "💼",
)

@Composable
fun TideMapHeaderButton() {
    // Draws nothing unless the ripple.tide_map flag check passes; otherwise shows a map icon that
    // navigates to the u3s/map route.
    if (!Beta.on("ripple.tide_map")) return
    IconButton(onClick = { Nav.go("u3s/map") }) {
        Icon(Icons.Rounded.Map, contentDescription = "Tide Map")
    }
}

// Animates the camera unless reduced motion is on; wraps around the shorter way in x.
internal fun flyTo(reduce: Boolean, cam: MapCamera, scope: CoroutineScope, lat: Double, lng: Double, z: Double) {
    // With reduced motion on, the camera jumps straight to the target with no animation.
    if (reduce) {
        cam.lookAt(lat, lng, z)
        return
    }
    scope.launch {
        // The start values are captured once, so every frame blends from a fixed origin
        // instead of from the camera that is already moving.
        val t = Animatable(0f)
        val cx = cam.cx
        val cy = cam.cy
        val zoom = cam.zoom
        val x = Mercator.x(lng)
        val y = Mercator.y(lat)
        var dx = x - cx
        // Takes the shorter way round the world. Example: from cx 0.9 to x 0.1 the raw dx is
        // -0.8, which becomes +0.2, so the camera moves right across the seam.
        if (dx > 0.5) dx -= 1.0
        if (dx < -0.5) dx += 1.0
        // Over 450 ms the value runs from 0 to 1; y and zoom blend in a straight line, and x
        // wraps with mod(1.0). Example: 0.9 plus 0.2 at the end gives 1.1, which becomes 0.1.
        t.animateTo(1f, tween(450)) {
            cam.cx = (cx + value * dx).mod(1.0)
            cam.cy = cy + value * (y - cy)
            cam.zoom = zoom + value * (z - zoom)
        }
    }
}

// Reads the current fix; when sharing and the live service isn't running, also posts it.
internal suspend fun locate(ctx: Context, myFix: MutableState<MapPos?>, serviceOn: State<Boolean>, share: Boolean): MapPos? {
    // Returns null without permission or without a fix, leaving myFix as it was.
    if (!Locator.hasPermission(ctx)) return null
    val loc = Locator.current(ctx) ?: return null
    val pos = MapPos(loc.latitude, loc.longitude, loc.accuracy.toDouble(), loc.time)
    myFix.value = pos
    // Posts only when asked to share, the cached sharing flag is on and the live service isn't
    // running. A failed post is swallowed, and the fix is still returned.
    if (share && RippleMapApi.sharingCached() && !serviceOn.value) {
        runCatching { LiveApi.position(loc, Locator.battery(ctx)) }
    }
    return pos
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RippleTideMapScreen() {
    // With the flag off the screen draws nothing and pops itself; keying the effect on Unit makes
    // the pop run once, not on every recomposition.
    if (!Beta.on("ripple.tide_map")) {
        LaunchedEffect(Unit) { Nav.pop() }
        return
    }
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val meState = RippleMapApi.me.collectAsState()
    val me by meState
    val isDark = LocalIsDark.current
    val reduceMotion = LocalSettings.current.a11y.reduceMotion
    // Remembered so the camera's position and zoom survive recomposition; lookAt, flyTo and
    // TileMap all read or change this one object.
    val cam = remember { MapCamera() }
    // Null means the list hasn't loaded yet, which is kept apart from an empty list so the
    // empty-state card waits for a real answer.
    val friendsState = remember { mutableStateOf<List<FriendPin>?>(null) }
    var friends by friendsState
    val myFixState = remember { mutableStateOf<MapPos?>(null) }
    var myFix by myFixState
    val selectedState = remember { mutableStateOf<FriendPin?>(null) }
    var selected by selectedState
    val showSettingsState = remember { mutableStateOf(false) }
    var showSettings by showSettingsState
    val showFriendsState = remember { mutableStateOf(false) }
    var showFriends by showFriendsState
    var showLive by remember { mutableStateOf(false) }
    // Set after the first permission answer; from then on the banner opens the app's system
    // settings page instead of asking again.
    val askedState = remember { mutableStateOf(false) }
    var asked by askedState
    // Makes the centring effect one-shot, so later fixes or friend refreshes never move a camera
    // the user has panned.
    var centred by remember { mutableStateOf(false) }
    // Seeded from Locator.hasPermission at first composition and afterwards changed only by the
    // permission launcher's result.
    var permission by remember { mutableStateOf(Locator.hasPermission(ctx)) }

    val askPerm = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { r ->
        permission = r.values.any { it }
        asked = true
        if (!permission) toast(ctx, "Location is off for Ripple — friends still show, you don't")
    }

    val live by LiveApi.me.collectAsState()
    // Whether the live location service runs, and its latest fix, come from the service's own
    // flows rather than from this screen.
    val serviceOnState = LiveLocationService.running.collectAsState()
    val serviceOn by serviceOnState
    val svcFix by LiveLocationService.lastFix.collectAsState()
    val startLive = rememberLiveStarter()

    DisposableEffect(Unit) {
        // The flag stays true only while this screen is in composition; onDispose resets it when
        // the screen leaves.
        RippleLive.mapOpen = true
        MapOpenDisposable()
    }

    LaunchedEffect(Unit) {
        // A failed load is swallowed, so the screen still renders with me null; the live refresh
        // runs either way.
        runCatching { RippleMapApi.load() }
        LiveApi.refresh()
    }

    LaunchedEffect(permission) {
        // Runs again each time permission changes; when it turns true, the user is located and the
        // spot is shared once.
        if (permission) locate(ctx, myFixState, serviceOnState, true)
    }

    LaunchedEffect(svcFix) {
        // Each new fix from the service replaces myFix; a null fix is skipped, so the last known
        // spot stays on the map.
        svcFix?.let { myFix = MapPos(it.latitude, it.longitude, it.accuracy.toDouble(), it.time) }
    }

    // Starts the service when the live state says live, the service isn't running and permission
    // is held. Example: live true, serviceOn false, permission true leads to start; any false
    // skips it.
    LaunchedEffect(live?.live, serviceOn, permission) {
        val m = live
        if (m != null && m.live && !serviceOn && permission) {
            LiveLocationService.start(ctx)
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        // The block runs each time the screen reaches STARTED and is cancelled when it stops, so
        // while the map is in the foreground the friend list is fetched again every pollHint seconds.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pollFriends(friendsState, selectedState)
        }
    }

    // Centre once: on my fix if there is one, else on the first friend.
    LaunchedEffect(myFix, friends) {
        if (centred) return@LaunchedEffect
        val target = myFix?.let { it.lat to it.lng }
            ?: friends?.firstOrNull()?.let { it.lat to it.lng }
        if (target != null) {
            // Prefers the user's own fix over the first friend, at zoom 12.5; with neither one
            // available, nothing happens and the effect waits for the next change.
            cam.lookAt(target.first, target.second, 12.5)
            centred = true
        }
    }

    Box(Modifier.fillMaxSize()) {
        // Pins carry only the uid and coordinates; the uid is how the pin content below finds its
        // friend again.
        val pins = (friends ?: emptyList()).map { MapPin(it.user.uid, it.lat, it.lng) }
        // When the user is submerged, null is passed instead of myFix, which hides the self marker
        // while keeping the fix in state.
        TileMap(
            cam,
            isDark,
            Modifier.fillMaxSize().semantics {
                contentDescription = "Tide Map. ${(friends ?: emptyList()).size} friends on the map"
            },
            if (me?.submerged == true) null else myFix,
            pins,
        ) { pin ->
            val friend = friends?.firstOrNull { it.user.uid == pin.id }
            // Each pin shows the first letter of the display name, or of the username when the
            // name is blank; tapping it opens that friend's card.
            if (friend != null) {
                Surface(onClick = { selected = friend }, shape = CircleShape, shadowElevation = 2.dp) {
                    Text(
                        friend.user.displayName.ifBlank { friend.user.username }.take(1),
                        Modifier.padding(8.dp),
                    )
                }
            }
        }

        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RoundMapButton(Icons.AutoMirrored.Rounded.ArrowBack, "Back") { Nav.pop() }
            Spacer(Modifier.width(8.dp))
            Surface(
                Modifier.weight(1f),
                shape = RoundedCornerShape(22.dp),
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
                shadowElevation = 3.dp,
            ) {
                MapHeader(meState)()
            }
            Spacer(Modifier.width(8.dp))
            RoundMapButton(Icons.Rounded.Tune, "Sharing settings") { showSettings = true }
        }

        // The banner shows only while permission is missing, placed below the top bar.
        if (!permission) {
            Surface(
                Modifier.align(Alignment.TopCenter).statusBarsPadding()
                    .padding(start = 16.dp, top = 76.dp, end = 16.dp),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
                shadowElevation = 2.dp,
            ) {
                LocationOffContent(ctx, askPerm, askedState)
            }
        }

        // The bottom padding rises from 40dp to 196dp while a friend card is open, so the buttons
        // sit above the card.
        Column(
            Modifier.align(Alignment.BottomEnd).navigationBarsPadding()
                .padding(end = 16.dp, bottom = if (selected != null) 196.dp else 40.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FloatingActionButton(
                onClick = { showFriends = true },
                modifier = Modifier.semantics { contentDescription = "Friends on the map" },
            ) { Icon(Icons.Rounded.Groups, contentDescription = null) }
            // Without permission this only asks for it; with permission it locates, shares and
            // flies there (to the last known spot when no fresh fix comes back).
            FloatingActionButton(
                onClick = {
                    if (!Locator.hasPermission(ctx)) {
                        askPerm.launch(
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION",
                            )
                        )
                    } else {
                        scope.launch { locateAndFly(ctx, myFixState, serviceOnState, cam, reduceMotion, scope) }
                    }
                },
                modifier = Modifier.semantics { contentDescription = "Show me" },
            ) { Icon(Icons.Rounded.MyLocation, contentDescription = null) }
        }

        // The 76dp end padding keeps the live bar clear of the button column on the right.
        Box(
            Modifier.align(Alignment.BottomStart).navigationBarsPadding()
                .padding(start = 12.dp, end = 76.dp, bottom = if (selected != null) 196.dp else 34.dp),
        ) {
            val m = live
            // While live, the bar reads "starting…" until the service reports running, and its
            // stop action calls LiveApi.stop. Otherwise Go live appears only for a user who is
            // sharing, not submerged, and when LiveApi.u3 is true.
            if (m != null && m.live) {
                LiveBar(m.liveUntil, if (serviceOn) "Live" else "Live · starting…") {
                    scope.launch { LiveApi.stop(ctx) }
                }
            } else if (me?.sharing == true && me?.submerged != true && LiveApi.u3) {
                PillButton("Go live", { showLive = true }, icon = Icons.Rounded.Sensors, height = 40.dp)
            }
        }

        Text(
            "© OpenFreeMap © OpenMapTiles © OpenStreetMap contributors",
            Modifier.align(Alignment.BottomStart).navigationBarsPadding()
                .padding(start = 8.dp, bottom = 6.dp)
                .clip(RoundedCornerShape(6.dp))
                .background((if (isDark) Color.Black else Color.White).copy(alpha = 0.6f))
                .clickable(onClickLabel = "Map credits") {
                    runCatching {
                        ctx.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.openstreetmap.org/copyright"))
                        )
                    }
                }
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = (if (isDark) Color.White else Color.Black).copy(alpha = if (isDark) 0.85f else 0.75f),
            style = MaterialTheme.typography.labelSmall,
        )

        // The card sits at the bottom center; the padding changes above make room for it.
        selected?.let { pin ->
            FriendCard(
                pin,
                Modifier.align(Alignment.BottomCenter).navigationBarsPadding()
                    .padding(start = 12.dp, end = 12.dp, bottom = 28.dp),
                onClose = { selected = null },
            )
        }

        // The card shows only when the list has loaded empty and sharing is known to be off; a
        // null me hides it.
        if (friends?.isEmpty() == true && me?.sharing == false) {
            Surface(
                Modifier.align(Alignment.Center).padding(32.dp),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.95f),
                shadowElevation = 2.dp,
            ) {
                NoFriendsContent(showSettingsState)()
            }
        }
    }

    if (showSettings) {
        ModalBottomSheet(
            onDismissRequest = { showSettings = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            // A location found while turning sharing on updates the map's own fix at once.
            LocationSharingSheet(myFixState)
        }
    }

    if (showLive) {
        // Durations are in minutes (15, 60, 240, 480). The sheet closes before
        // rememberLiveStarter's wrapper runs LiveApi.start.
        LiveDurationSheet(
            "Go live",
            "Friends who can see you on Tide Map watch you move in real time — in Ripple, Sonar and on the web. Ripple shows a notification while it's on, and it stops by itself.",
            listOf(15 to "15 min", 60 to "1 hour", 240 to "4 hours", 480 to "8 hours"),
            { showLive = false },
        ) { minutes ->
            showLive = false
            startLive { LiveApi.start(ctx, minutes) }
        }
    }

    if (showFriends) {
        ModalBottomSheet(onDismissRequest = { showFriends = false }) {
            LazyColumn {
                // Picking a friend closes the sheet, opens their card and flies to them.
                items(friends.orEmpty(), key = { it.user.uid }) { pin ->
                    Text(
                        pin.user.displayName.ifBlank { pin.user.username },
                        Modifier.fillMaxWidth().clickable(onClick = FriendPinTapAction(pin, cam, showFriendsState, selectedState, reduceMotion, scope))
                            .padding(horizontal = 20.dp, vertical = 14.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
private fun FriendCard(pin: FriendPin, modifier: Modifier, onClose: () -> Unit) {
    // A blank display name falls back to the username, the same rule the pins and lists use.
    val name = pin.user.displayName.ifBlank { pin.user.username }
    Surface(
        modifier.fillMaxWidth().widthIn(max = 520.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 6.dp,
    ) {
        FriendCardContent(pin, name, onClose, rememberCoroutineScope(), LocalContext.current)()
    }
}

@Composable
private fun RoundMapButton(icon: ImageVector, desc: String, onClick: () -> Unit) {
    // A 48dp round, slightly see-through surface, so the button stays readable over map tiles.
    Surface(
        Modifier.size(48.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
        shadowElevation = 3.dp,
    ) {
        IconButton(onClick = onClick) { Icon(icon, contentDescription = desc) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TideMapSettings(onLocated: (MapPos) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val me by RippleMapApi.me.collectAsState()
    var busy by remember { mutableStateOf(false) }
    var picking by remember { mutableStateOf(false) }
    var statusOpen by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Loads the settings only when nothing is loaded yet, so opening the sheet after the map
        // screen reuses its data.
        if (RippleMapApi.me.value == null) runCatching { RippleMapApi.load() }
    }

    fun save(body: Map<String, Any?>, done: String? = null) {
        // Busy is set before the coroutine starts, so controls disable on this very click; it
        // clears after success or failure. The done toast shows only on success, and failures show
        // friendly(it).
        busy = true
        scope.launch {
            runCatching { RippleMapApi.update(body) }
                .onSuccess { if (done != null) toast(context, done) }
                .onFailure { toast(context, friendly(it)) }
            busy = false
        }
    }

    fun turnOn() {
        // Saves sharing on and, in a separate coroutine, asks RippleLive.sendNow for a fix; a
        // non-null result goes to onLocated.
        save(mapOf("sharing" to true), "Sharing on")
        scope.launch {
            RippleLive.sendNow(context)?.let { onLocated(it) }
        }
    }

    val askPerm = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { r ->
        if (r.values.any { it }) turnOn()
        else toast(context, "Ripple needs location access to share where you are. Nothing was shared.")
    }

    // Taken into a local so the null checks below smart-cast.
    val me0 = me
    // Shows 8 hours until the settings load and supply keepHours.
    Text(
        "Off until you turn it on. Only your latest spot is kept, only the friends you pick see it (in Ripple and Sonar), and it's forgotten ${me0?.keepHours ?: 8} hours after your last update.",
        Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )

    SwitchRow(
        "Share my location",
        me0 != null && me0.sharing,
        { on ->
            if (!busy && me0 != null) {
                if (!on) {
                    save(mapOf("sharing" to false), "Sharing off — your spot is gone from the map")
                } else if (Locator.hasPermission(context)) {
                    turnOn()
                } else {
                    askPerm.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                        )
                    )
                }
            }
        },
    )

    // The rest of the sheet renders only once the settings have loaded.
    val my = me0 ?: return
    if (my.sharing) LiveIssues(Modifier.padding(horizontal = 16.dp, vertical = 4.dp))

    SectionLabel("Who can see me")
    // Choosing mutuals saves at once, while the list option only opens the picker; the audience
    // becomes list only when the picker is confirmed.
    Row(
        Modifier.fillMaxWidth()
            .clickable(enabled = !busy) { save(mapOf("audience" to "mutuals")) }
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = my.audience == "mutuals", onClick = { save(mapOf("audience" to "mutuals")) })
        Text("All mutual friends (you follow each other)")
    }
    Row(
        Modifier.fillMaxWidth()
            .clickable(enabled = !busy) { picking = true }
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = my.audience == "list", onClick = { picking = true })
        Column(Modifier.weight(1f)) {
            Text("Only these friends…")
            Text(
                if (my.allow.isEmpty()) "Nobody picked yet" else "${my.allow.size} picked · tap to change",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    SectionLabel("Submerge")
    if (my.submerged) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Rounded.ScubaDiving, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(10.dp))
            // A negative ghostUntil reads "until you surface", otherwise it reads an end time.
            Text(
                "Hidden from everyone ${submergedLabel(my.ghostUntil)}",
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            TextButton(
                onClick = { save(mapOf("submerge" to "off"), "You're back on the map") },
                enabled = !busy,
            ) { Text("Surface now") }
        }
    } else {
        Text(
            "Hide instantly — friends stop seeing you right away and your last spot is wiped.",
            Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Box(Modifier.padding(horizontal = 16.dp)) { TideMapSettingsChips { body, done -> if (!busy) save(body, done) } }
    }

    SectionLabel("Map status")
    Row(
        Modifier.fillMaxWidth()
            .clickable { statusOpen = true }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val status = my.status
        Text(
            status?.let { "${it.label} · until ${untilLabel(it.until)}" } ?: "An emoji and a few words for 24 hours",
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        TextButton(onClick = { statusOpen = true }) { Text(if (my.status != null) "Change" else "Set") }
    }

    Text(
        "Map: © OpenFreeMap © OpenMapTiles © OpenStreetMap contributors. Map data loads from OpenFreeMap's servers and is drawn on your phone (they see the map area, never who you are or your friends).",
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )

    if (picking) {
        FriendPickerDialog(
            initial = my.allow.toSet(),
            onDismiss = { picking = false },
            onConfirm = { picked ->
                picking = false
                save(
                    mapOf("audience" to "list", "allow" to picked.toList()),
                    if (picked.isEmpty()) "Nobody can see you until you pick someone"
                    else "Only ${picked.size} friend${if (picked.size == 1) "" else "s"} can see you",
                )
            },
        )
    }

    if (statusOpen) {
        MapStatusDialog(
            current = my.status,
            onDismiss = { statusOpen = false },
            onSubmit = { emoji, text ->
                statusOpen = false
                val clear = text.isBlank() && emoji.isBlank()
                save(
                    mapOf("status" to if (clear) null else mapOf("emoji" to emoji, "text" to text)),
                    if (clear) "Status cleared" else "Status set for 24 hours",
                )
            },
        )
    }
}

@Composable
private fun FriendPickerDialog(
    initial: Set<String>,
    onDismiss: () -> Unit,
    onConfirm: (Set<String>) -> Unit,
) {
    // Null while the mutuals load; it drives the spinner below.
    var all by remember { mutableStateOf<List<UserProfile>?>(null) }
    // A local copy of the picks; Done returns it and Cancel throws it away.
    var picked by remember { mutableStateOf(initial) }
    var query by remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        // A failed fetch becomes an empty list, so the spinner goes away and no rows show.
        all = runCatching { RippleMapApi.mutuals() }.getOrElse { emptyList() }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(picked) }) { Text("Done") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Who can see you") },
        text = {
            Column {
                OutlinedTextField(
                    query,
                    { query = it },
                    Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = { Text("Search") },
                )
                Spacer(Modifier.height(8.dp))
                val list = all
                if (list == null) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                } else {
                    // Case-insensitive match on display name or username, and a blank query shows
                    // everyone. Picks hidden by the filter stay in the set.
                    val shown = list.filter {
                        query.isBlank() ||
                            it.displayName.contains(query, ignoreCase = true) ||
                            it.username.contains(query, ignoreCase = true)
                    }
                    LazyColumn {
                        items(shown, key = { it.uid }) { user ->
                            val on = user.uid in picked
                            Row(
                                Modifier.fillMaxWidth().clickable {
                                    // Toggles this uid, adding it when absent and removing it when
                                    // present; the checkbox toggles the same way.
                                    picked = if (on) picked - user.uid else picked + user.uid
                                },
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Checkbox(
                                    checked = on,
                                    onCheckedChange = { picked = if (on) picked - user.uid else picked + user.uid },
                                )
                                Text(user.displayName.ifBlank { user.username })
                            }
                        }
                    }
                }
            }
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MapStatusDialog(
    current: MapStatus?,
    onDismiss: () -> Unit,
    onSubmit: (emoji: String, text: String) -> Unit,
) {
    // Starts from the current status, or a pin emoji and empty text.
    val emojiState = remember { mutableStateOf(current?.emoji ?: "📍") }
    val textState = remember { mutableStateOf(current?.text ?: "") }
    var emoji by emojiState
    var text by textState

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Set a map status") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Explains that the status is only words with no location, shown to share friends
                // for 24 hours.
                Text("Shown to the friends you share with. Expires in 24 h. No location attached — just words.")
                MapStatusEmojiRow(emojiState)
                // The chosen emoji shows inside the field as its leading icon.
                OutlinedTextField(
                    text,
                    { text = it },
                    singleLine = true,
                    leadingIcon = { Text(emoji) },
                )
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) { StatusIdeasFlow(emojiState, textState)(this) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val e = emoji.trim()
                    val t = text.trim()
                    if (e.isEmpty() || t.isEmpty()) return@TextButton
                    onSubmit(e, t)
                },
                enabled = emoji.trim().isNotEmpty() && text.trim().isNotEmpty(),
            ) { Text("Save (24h)") }
        },
        dismissButton = {
            if (current != null) {
                // Clear submits an empty pair, which the settings sheet turns into a null status.
                TextButton(onClick = { onSubmit("", "") }) { Text("Clear") }
            } else {
                // With no status set there is nothing to clear, so this button simply closes.
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        },
    )
}

/**
 * A negative until means no end time. Example: -1 gives "until you surface".
 */
fun submergedLabel(until: Long): String =
    if (until < 0L) "until you surface" else "until ${untilLabel(until)}"

