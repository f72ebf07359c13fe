/*
 * The root of the UI. App picks one surface from the session state and the site config: a blocking
 * gate (no valid server address, update required, maintenance for non-staff), the splash while the
 * cached token is checked, the signed-out welcome stack with its legal pages, a suspended-account
 * notice, or the animated screen stack. Banners for being offline, the config announcement and the
 * site announcements sit above the welcome stack and the screen stack. App also consumes
 * Pending.screen: pushed onto Nav once signed in, or shown as a legal page while signed out. Render
 * maps each destination to its screen; a destination whose screen is not in the app yet draws
 * nothing.
 */
package com.dranevia.social.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.BuildConfig
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Net
import com.dranevia.social.data.Role
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import com.dranevia.social.ui.create.CloseFriendsScreen
import com.dranevia.social.ui.create.CreateScreen
import com.dranevia.social.ui.create.StoryViewerScreen
import com.dranevia.social.ui.create.UploadsScreen
import com.dranevia.social.ui.settings.DeveloperScreen
import com.dranevia.social.ui.settings.InterestsScreen
import com.dranevia.social.ui.settings.NewDeviceNotice
import com.dranevia.social.ui.settings.SessionsScreen
import com.dranevia.social.ui.settings.SettingsPageScreen
import com.dranevia.social.ui.settings.SettingsScreen
import com.dranevia.social.ui.shorts.ShortsPlayerScreen
import com.dranevia.social.ui.appearance.U3Look
import com.dranevia.social.ui.appearance.U3Motion
import com.dranevia.social.ui.auth.LegalScreen
import com.dranevia.social.ui.home.TabsScreen
import com.dranevia.social.ui.auth.PostOnboardingOverlay
import com.dranevia.social.ui.chats.ChannelsScreen
import com.dranevia.social.ui.chats.ChatInfoScreen
import com.dranevia.social.ui.chats.ChatScreen
import com.dranevia.social.ui.chats.NewChatScreen
import com.dranevia.social.ui.chats.SnapViewerScreen
import com.dranevia.social.ui.engage.U2Route
import com.dranevia.social.ui.games.GamesRoute
import com.dranevia.social.ui.beta.ReaderScreen
import com.dranevia.social.ui.engage.U2SiteBanner
import com.dranevia.social.ui.engage.emergencyBanner
import com.dranevia.social.ui.owner.AdminUserScreen
import com.dranevia.social.ui.owner.OwnerConsoleScreen
import com.dranevia.social.ui.landfall.LandfallRoute
import com.dranevia.social.ui.engage.EngageSync
import com.dranevia.social.ui.engage.SiteBanners
import com.dranevia.social.ui.home.ComposerScreen
import com.dranevia.social.ui.home.ExploreScreen
import com.dranevia.social.ui.home.LibraryScreen
import com.dranevia.social.ui.home.MediaViewerScreen
import com.dranevia.social.ui.home.NotificationsScreen
import com.dranevia.social.ui.home.PostDetailScreen
import com.dranevia.social.ui.home.SearchScreen
import com.dranevia.social.ui.home.TagScreen
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.u4.glassRootBlur
import com.dranevia.social.ui.u5b.windDown
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.text.DateFormat
import java.util.Date
import com.dranevia.social.ui.profile.CommunityModScreen
import com.dranevia.social.ui.profile.CommunityScreen
import com.dranevia.social.ui.profile.CreateCommunityScreen
import com.dranevia.social.ui.profile.CreatorDashboardScreen
import com.dranevia.social.ui.profile.VerificationScreen
import com.dranevia.social.ui.profile.EditProfileScreen
import com.dranevia.social.ui.profile.FollowListScreen
import com.dranevia.social.ui.profile.ProfileScreen

/** Root composable: gates, the signed-out stack, the suspended notice or the screen stack. */
@Composable
fun App() {
    val state by Session.state.collectAsState()
    val config by Session.config.collectAsState()
    val mustUpdate by EngageSync.mustUpdate.collectAsState()
    val latest by EngageSync.latest.collectAsState()
    // The legal page open on the signed-out stack, or null for the welcome screen.
    val legalDoc = rememberSaveable { mutableStateOf<String?>(null) }
    val ready = state as? AuthState.Ready
    val signedOut = state == AuthState.SignedOut

    // A pending screen waits for sign-in, except a legal page, which opens on the welcome stack.
    val pending = Pending.screen
    LaunchedEffect(pending, ready != null) {
        val s = pending ?: return@LaunchedEffect
        if (ready != null) {
            // The same link delivered twice doesn't stack the screen twice.
            if (Nav.top != s) Nav.push(s)
            Pending.screen = null
        } else if (s is Screen.Legal) {
            legalDoc.value = s.doc
            Pending.screen = null
        }
    }
    // The welcome footer pushes Legal onto Nav; while signed out it is shown from legalDoc instead,
    // so the stack is back at its root when the user signs in.
    val top = Nav.stack.lastOrNull()
    LaunchedEffect(top, signedOut) {
        if (signedOut && top is Screen.Legal) { legalDoc.value = top.doc; Nav.pop() }
    }
    // After a sign-out the next account starts from a fresh stack.
    var wasReady by remember { mutableStateOf(false) }
    LaunchedEffect(state) {
        if (ready != null) wasReady = true
        else if (signedOut && wasReady) { wasReady = false; Nav.reset() }
    }
    // A timed suspension ends by itself: re-check when suspendedUntil passes, because the polled
    // /v1/me body stays equal and the state flow doesn't emit it again.
    val role = ready?.role
    val suspended = remember(role) { mutableStateOf(role?.suspended == true) }
    LaunchedEffect(role) {
        val wait = (role?.suspendedUntil ?: 0L) - System.currentTimeMillis()
        if (suspended.value && wait > 0) { delay(wait + 1_000); suspended.value = role?.suspended == true }
    }

    val staff = ready != null && (Session.isMod || Session.role.dev)
    val updateRequired = mustUpdate || config.minVersion > BuildConfig.VERSION_CODE ||
        latest?.let { it.required && it.code > BuildConfig.VERSION_CODE } == true

    Surface(Modifier.fillMaxSize().windDown().glassRootBlur(), color = MaterialTheme.colorScheme.background) {
        when {
            // Every request would fail on an unparsable base URL, so nothing else can work.
            Server.apiUrl.toHttpUrlOrNull() == null -> NotConfigured()
            updateRequired -> UpdateRequired(latest?.url?.takeIf { it.isNotBlank() } ?: BuildConfig.WEB_URL)
            config.maintenance && !staff -> Maintenance(config.maintenanceMessage)
            state == AuthState.Loading -> Splash()
            role != null && suspended.value -> Suspended(role)
            else -> Box(Modifier.fillMaxSize()) {
                WithBanners {
                    if (ready != null) AppNav() else AuthStack(legalDoc, welcomeScreenLambda)
                }
                // Draws only while onboarding is active, over everything else.
                PostOnboardingOverlay()
                // The "New device" alert after a sign-in on a phone this account hasn't used.
                NewDeviceNotice()
            }
        }
    }
}

/** The screen for one destination; destinations without a screen in the app draw nothing. */
@Composable
fun Render(screen: Screen) {
    when (screen) {
        is Screen.Tabs -> TabsScreen(screen.tab)
        is Screen.Legal -> LegalScreen(screen.doc) { Nav.pop() }
        is Screen.Chat -> ChatScreen(screen.id)
        is Screen.ChatInfo -> ChatInfoScreen(screen.id)
        is Screen.NewChat -> NewChatScreen(screen)
        is Screen.SnapViewer -> SnapViewerScreen(screen.chatId, screen.msgId, screen.secs, screen.replay)
        is Screen.Channels -> ChannelsScreen(screen.create)
        is Screen.Landfall -> LandfallRoute(screen.page)
        is Screen.Games -> GamesRoute(screen.page, screen.arg)
        is Screen.Reader -> ReaderScreen(screen.id)
        is Screen.U2 -> U2Route(screen.page, screen.arg)
        is Screen.PageArg -> U2Route(screen.page, screen.arg)
        is Screen.PostDetail -> PostDetailScreen(screen.id, screen.focusComment)
        Screen.Notifications -> NotificationsScreen()
        Screen.Explore -> ExploreScreen()
        is Screen.Search -> SearchScreen(screen.query)
        is Screen.Tag -> TagScreen(screen.tag)
        is Screen.Composer -> ComposerScreen(screen)
        is Screen.Library -> LibraryScreen(screen.kind, screen.collection)
        is Screen.MediaViewer -> MediaViewerScreen(screen.urls, screen.index)
        is Screen.Profile -> ProfileScreen(screen.uid, screen.username)
        Screen.EditProfile -> EditProfileScreen()
        is Screen.FollowList -> FollowListScreen(screen.uid, screen.followers)
        is Screen.Community -> CommunityScreen(screen.id)
        Screen.CreateCommunity -> CreateCommunityScreen()
        is Screen.CommunityMod -> CommunityModScreen(screen.id)
        Screen.Verification -> VerificationScreen()
        Screen.CreatorDashboard -> CreatorDashboardScreen()
        Screen.Settings -> SettingsScreen()
        is Screen.SettingsPage -> SettingsPageScreen(screen.section)
        Screen.Sessions -> SessionsScreen()
        Screen.Interests -> InterestsScreen()
        Screen.Developer -> DeveloperScreen()
        Screen.CloseFriends -> CloseFriendsScreen()
        is Screen.ShortsPlayer -> ShortsPlayerScreen(screen.startId, screen.ids)
        is Screen.Create -> CreateScreen(screen)
        Screen.Uploads -> UploadsScreen()
        is Screen.StoryViewer -> StoryViewerScreen(screen.authorIds, screen.startAuthor)
        is Screen.OwnerConsole -> OwnerConsoleScreen(screen.section)
        is Screen.AdminUser -> AdminUserScreen(screen.uid)
        else -> {}
    }
}

// ── The screen stack ──

/**
 * The top of Nav.stack, animated with the user's motion look. Each stack entry keeps its saved
 * state while it is on the stack, so going back restores scroll positions and inputs; the saved
 * state of a popped entry is dropped.
 */
@Composable
private fun AppNav() {
    val settings = LocalSettings.current
    val stack = Nav.stack
    val holder = rememberSaveableStateHolder()
    val keys = stack.mapIndexed { i, s -> entryKey(i, s) }
    val known = remember { mutableSetOf<String>() }
    LaunchedEffect(keys) {
        val live = keys.toSet()
        (known - live).forEach { holder.removeState(it) }
        known.retainAll(live)
        known.addAll(live)
    }
    // Registered before the screens, so a screen's own BackHandler takes precedence.
    BackHandler(enabled = stack.size > 1) { Nav.pop() }
    AnimatedContent(
        targetState = stack.size to stack.last(),
        transitionSpec = { animateScreenTransition(settings.a11y.reduceMotion, settings.u3) },
        // Switching tabs replaces the Tabs root in place; the key keeps TabsScreen composed, so
        // the tab change is not animated as a new screen.
        contentKey = { (size, s) -> entryKey(size - 1, s) },
        label = "screens",
    ) { target ->
        holder.SaveableStateProvider(entryKey(target.first - 1, target.second)) {
            screenTransitionLambda(this, target)
        }
    }
}

private fun entryKey(index: Int, s: Screen): String =
    if (index == 0 && s is Screen.Tabs) "0:tabs" else "$index:$s"

/**
 * A deeper stack moves forward, a shallower one back; a replace at the same depth counts as
 * forward. Going back draws the leaving screen on top, so it uncovers the one beneath.
 */
private fun AnimatedContentTransitionScope<Pair<Int, Screen>>.animateScreenTransition(
    gentle: Boolean, look: U3Look,
): ContentTransform {
    val forward = targetState.first >= initialState.first
    return U3Motion.transition(forward, gentle, look).apply { targetContentZIndex = if (forward) 0f else -1f }
}

// ── Signed out ──

/** The welcome screen, or a legal page over it; the welcome form keeps its saved state meanwhile. */
@Composable
private fun AuthStack(legalDoc: MutableState<String?>, content: @Composable () -> Unit) {
    val holder = rememberSaveableStateHolder()
    val doc = legalDoc.value
    if (doc != null) {
        BackHandler { legalDoc.value = null }
        LegalScreen(doc) { legalDoc.value = null }
    } else {
        holder.SaveableStateProvider("welcome") { content() }
    }
}

// ── Banners ──

/**
 * Offline, the config announcement, the emergency level's message and the site banner, stacked above content. The first banner
 * shown pads for the status bar, and while any is shown the content no longer does.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun WithBanners(content: @Composable () -> Unit) {
    val online by Net.online.collectAsState()
    val config by Session.config.collectAsState()
    // The legacy site text stands in when the config has no announcement of its own.
    val text = config.announcement.ifBlank { SiteBanners.legacyFromSite.orEmpty() }.trim()
    // Closing hides this text for the session; a new announcement shows again.
    var closed by rememberSaveable { mutableStateOf("") }
    val announce = text.isNotEmpty() && text != closed
    var bannerHeight by remember { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().onSizeChanged { bannerHeight = it.height }) {
            if (!online) OfflineBanner(top = true)
            if (announce) AnnouncementBanner(text, top = online) { closed = text }
            val emergency = emergencyBanner(top = online && !announce)
            // U2SiteBanner pads for the status bar itself, unless a banner above already did.
            Box(if (!online || announce || emergency) Modifier.consumeWindowInsets(WindowInsets.statusBars) else Modifier) {
                U2SiteBanner()
            }
        }
        Box(
            Modifier.weight(1f).fillMaxWidth()
                .then(if (bannerHeight > 0) Modifier.consumeWindowInsets(WindowInsets.statusBars) else Modifier)
        ) { content() }
    }
}

/** Shown while the system reports no connection; Retry reloads the config and the profile. */
@Composable
private fun OfflineBanner(top: Boolean) {
    val scope = rememberCoroutineScope()
    val cs = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().background(cs.inverseSurface)
            .then(if (top) Modifier.statusBarsPadding() else Modifier)
            .padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "You're offline. Showing what was saved on this phone.", Modifier.weight(1f),
            color = cs.inverseOnSurface, style = MaterialTheme.typography.bodySmall,
        )
        TextButton({
            scope.launch {
                runCatching { Session.loadConfig() }
                if (Server.token != null) runCatching { Session.refresh() }
            }
        }) { Text("Retry", color = cs.inversePrimary) }
    }
}

@Composable
private fun AnnouncementBanner(text: String, top: Boolean, onClose: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().background(cs.primaryContainer)
            .then(if (top) Modifier.statusBarsPadding() else Modifier)
            .padding(start = 16.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Info, null, tint = cs.onPrimaryContainer)
        Spacer(Modifier.width(10.dp))
        Text(
            text, Modifier.weight(1f), color = cs.onPrimaryContainer, maxLines = 3,
            overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall,
        )
        IconButton(onClose) { dismissLabelLambda() }
    }
}

// ── Gates ──

@Composable
private fun Splash() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "Ripple", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.displaySmall,
            )
            Spacer(Modifier.height(24.dp))
            CircularProgressIndicator(Modifier.size(32.dp))
        }
    }
}

@Composable
private fun Maintenance(message: String) {
    val scope = rememberCoroutineScope()
    val body = message.ifBlank { "Ripple is getting some work done. Please check back soon." }
    Centered("Down for maintenance", body) {
        // The session also re-reads the config every minute while the app is open.
        OutlinedButton({ scope.launch { runCatching { Session.loadConfig() } } }) { Text("Check again") }
    }
}

@Composable
private fun UpdateRequired(url: String) {
    val uri = LocalUriHandler.current
    Centered(
        "Update Ripple",
        "This version of Ripple is no longer supported. Install the latest version to keep going.",
    ) {
        // A phone with nothing to open the link shows no error; the button just stays.
        Button({ runCatching { uri.openUri(url) } }) { Text("Update") }
    }
}

@Composable
private fun NotConfigured() {
    Centered(
        "Not configured",
        "This build of Ripple has no valid server address (\"${Server.apiUrl}\"), so it can't connect.",
    )
}

/** Banned, or suspended until a time; the only way on is to sign out. */
@Composable
private fun Suspended(role: Role) {
    val scope = rememberCoroutineScope()
    val banned = role.role == "banned"
    val body = when {
        banned -> "This account has been banned for breaking Ripple's rules."
        role.suspendedUntil > 0 -> "Your account is suspended until " + DateFormat
            .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(role.suspendedUntil)) + "."
        else -> "Your account is suspended."
    }
    Centered(if (banned) "Account banned" else "Account suspended", body) {
        Button({ scope.launch { Session.signOut() } }) { Text("Sign out") }
    }
}

/** A full-screen message: title, body and an optional action, centred. */
@Composable
private fun Centered(title: String, body: String, action: @Composable () -> Unit = {}) {
    Column(
        Modifier.fillMaxSize().systemBarsPadding().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            body, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(24.dp))
        action()
    }
}
