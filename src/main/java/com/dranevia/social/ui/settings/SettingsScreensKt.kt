/*
 * Builds the settings home list and the page for each settings section. Each section pairs a
 * string id with a function that turns the current account settings and device settings into a
 * one-line summary. A flat search index maps phrases to those same ids. SettingsScreen collects
 * the settings flows and shows either every section with its live summary or, while a query is
 * typed, the index phrases that contain it. Every card goes through open, which pushes a
 * navigation screen. SettingsPageScreen then looks the id up again, draws that section's content
 * and, for resettable sections, offers a confirmed reset through SettingsStore. The ids are plain
 * strings shared by the section list, the index, the reset set and the page dispatch, so they must
 * match exactly.
 */
@file:JvmName("SettingsScreensKt")

package com.dranevia.social.ui.settings

import com.dranevia.social.ui.engage.U2SettingsEntries
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Accessibility
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DataUsage
import androidx.compose.material.icons.rounded.DynamicFeed
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Movie
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Science
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.Role
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.u4.AlertDialog

/**
 * The order here is the order of cards on the home list. SettingsPageScreen falls back to the
 * first entry for an id it cannot find, so the first entry also acts as the default page. Each
 * summary reference takes (RippleSettings, DeviceSettings) and returns a String, and it runs again
 * on every recomposition of the home list.
 */
val SettingsSections: List<SectionDef> = listOf(
    SectionDef("account", "Account", Icons.Rounded.Person, ::accountSummaryFor),
    SectionDef("privacy", "Privacy & safety", Icons.Rounded.Lock, ::privacySummary),
    SectionDef("notifications", "Notifications", Icons.Rounded.Notifications, ::notificationsSummary),
    SectionDef("content", "Content & feed", Icons.Rounded.DynamicFeed, ::contentSummary),
    SectionDef("data", "Data & network", Icons.Rounded.DataUsage, ::dataSummary),
    SectionDef("appearance", "Appearance", Icons.Rounded.Palette, ::appearanceSummary),
    SectionDef("a11y", "Accessibility", Icons.Rounded.Accessibility, ::a11ySummary),
    SectionDef("editing", "Editing · Wake", Icons.Rounded.Movie, ::editingSummary),
    SectionDef("interests", "Your interests", Icons.Rounded.Tag, ::forYouSummary),
    SectionDef("verification", "Verification", Icons.Rounded.Verified, ::verificationSummary),
    SectionDef("about", "About", Icons.Rounded.Info, ::aboutSummary),
)

/** Sections whose settings can be put back to their defaults. */
val resettable: Set<String> = setOf(
    "privacy", "notifications", "content", "data", "appearance", "a11y", "editing",
)

/**
 * Every id not matched here is wrapped in a generic SettingsPage screen. SettingsPageScreen then
 * receives that id and picks the section content from it.
 */
fun open(section: String) {
    // Interests and verification have screens of their own.
    when (section) {
        "interests" -> Nav.push(Screen.Interests)
        "verification" -> Nav.push(Screen.Verification)
        else -> Nav.push(Screen.SettingsPage(section))
    }
}

private fun accountSummaryFor(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    val me = Session.me
    return if (me != null) "@${me.username} · sign-in, data, delete" else "Sign-in, your data"
}

/**
 * listOfNotNull drops the ghost-mode part when it is null. A public account with ghost mode on
 * gives "Public account · Ghost mode"; with ghost mode off it gives just "Public account". A
 * missing profile counts as public, because p?.private == true is then false.
 */
private fun privacySummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    val p = Session.me
    val parts = listOfNotNull(
        if (p?.private == true) "Private account" else "Public account",
        if (settings.privacy.ghostMode) "Ghost mode" else null,
    )
    return parts.joinToString(" · ")
}

private fun notificationsSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    // The branch order decides which state wins. If pause-all and quiet hours are both on, the
    // summary reads "Paused".
    return when {
        settings.notifications.pauseAll -> "Paused"
        settings.notifications.quiet.on -> "Quiet hours on"
        else -> "Push and in-app, per type"
    }
}

private fun contentSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    // Both labels are lowercased before they are joined. If the labels were "Always" and "Public",
    // the result would be "Autoplay always · posts public".
    return "Autoplay ${settings.content.autoplay.label.lowercase()} · " +
        "posts ${settings.content.defaultVisibility.label.lowercase()}"
}

private fun dataSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    // Only the device settings feed this summary, and the suffix marks the value as belonging to
    // this device rather than the account.
    return (if (deviceSettings.dataSaverCellular) "Data saver on cellular" else "Data saver off") +
        " · this device"
}

private fun appearanceSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    // takeIf keeps the preset only when the colour source is Preset. For any other source it
    // yields null, and the elvis operator shows the source's own label instead. Either value is
    // then joined with the theme mode label and the font label.
    val theme = settings.appearance.theme.preset.takeIf {
        settings.appearance.theme.source == ColorSource.Preset
    } ?: settings.appearance.theme.source.label
    return "$theme · ${settings.appearance.theme.mode.label} · ${settings.appearance.font.label}"
}

private fun a11ySummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    // The haptics part is always present and reduce motion appears only when it is on. The result
    // is therefore never empty; with both on it reads "Reduce motion · Haptics".
    return listOfNotNull(
        if (settings.a11y.reduceMotion) "Reduce motion" else null,
        if (settings.a11y.haptics) "Haptics" else "No haptics",
    ).joinToString(" · ")
}

/**
 * These fixed summaries ignore both arguments but keep the shared two-argument signature, so they
 * fit the summary slot in SectionDef.
 */
private fun editingSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    return "Edit videos in Wake, then post here"
}

private fun forYouSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    return "What For You and Shorts show you"
}

private fun verificationSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    // The safe calls make a missing profile or missing badges read as not verified.
    return if (Session.me?.badges?.verified == true) "You're verified" else "Request a badge"
}

private fun aboutSummary(settings: RippleSettings, deviceSettings: DeviceSettings): String {
    return "Made by Jordan · Version 1.10"
}

/**
 * Tags each phrase with the given section id and keeps the phrases in the order they were passed.
 */
private fun indexOf(section: String, vararg entries: String): List<SearchEntry> {
    return entries.map { SearchEntry(it, section) }
}

/**
 * Built once when the file's values are first initialised. Search results keep this order:
 * sections in the order they are added, and phrases in the order listed within each section. Every
 * section id used here must also exist in SettingsSections, because SettingsScreen drops any match
 * whose id has no section.
 */
val SettingsIndex: List<SearchEntry> = run {
    val idx = mutableListOf<SearchEntry>()
    idx += indexOf(
        "account",
        "Edit profile", "Username", "Display name", "Bio", "Pronouns", "Avatar", "Banner",
        "Profile links", "Birthday", "Linked Google account", "Add a password",
        "Change password", "Email verification", "Recovery codes", "Sign out",
        "Sign out of all devices", "Download my data", "Deactivate account", "Delete account",
    )
    idx += indexOf(
        "privacy", "Private account", "Who can message me", "Who can comment",
        "Who can mention me", "Who can see my stories", "Hide like counts",
        "Hide follower lists", "Activity status", "Read receipts", "Typing indicator",
        "Ghost mode", "Close Friends", "Blocked accounts", "Muted accounts", "Muted words",
        "Muted hashtags", "Watch history", "Pause history", "Clear history",
        "Limit replies",
    )
    idx += indexOf(
        "notifications", "Push notifications", "In-app notifications", "Pause all notifications",
        "Quiet hours", "Email digests", "Likes", "Replies", "Mentions", "New followers",
        "Messages", "Snaps", "Wave streaks",
    )
    idx += indexOf(
        "content", "Sensitive content filter", "Autoplay videos", "Default post visibility",
        "Default comment sort", "Shorts in Home", "Language", "Reset For You",
    )
    idx += indexOf(
        "data", "Data saver on cellular", "Video quality on Wi-Fi", "Video quality on cellular",
        "Upload only on Wi-Fi", "Upload in 1080p", "Cache size", "Clear cache",
    )
    idx += indexOf(
        "appearance", "Theme", "Dark mode", "AMOLED black", "Colour source", "Material You",
        "Theme presets", "Custom colour", "Palette style", "Contrast", "Font", "Text size",
        "Corner roundness", "Density", "Bottom bar labels", "Tab order", "Start tab",
        "Shorts player style", "Chat bubble style", "Chat wallpaper",
        "Profile accent colour", "Delete buttons", "Export theme", "Import theme",
    )
    idx += indexOf(
        "a11y", "Reduce motion", "Captions on videos", "Alt text reminder", "Haptics",
        "Vibration", "High contrast", "Large text", "Bold text",
    )
    idx += indexOf(
        "editing", "Wake", "Edit in Wake", "Download Wake", "Open Wake",
        "Post to Ripple after export",
    )
    idx += indexOf("interests", "Your interests", "Top tags", "Mute tag", "Reset interests")
    idx += indexOf("verification", "Request verification", "Verified badge", "Creator badge")
    idx += indexOf(
        "about", "Made by Jordan", "Version", "Harbor Works", "Official account",
        "What's new", "Open-source licences", "Privacy policy", "Terms",
    )
    idx
}

/**
 * Holds no state of its own. The caller owns the query and receives every edit through
 * onQueryChange.
 */
@Composable
fun SearchBar(query: String, onQueryChange: (String) -> Unit) {
    val cs = MaterialTheme.colorScheme
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        placeholder = { Text("Search settings") },
        leadingIcon = { Icon(Icons.Rounded.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing sends an empty string through the same callback. In SettingsScreen that
                // switches the list back from search results to the section cards. The clear
                // button is shown only while there is text.
                IconButton(onClick = { onQueryChange("") }) {
                    Icon(Icons.Rounded.Close, contentDescription = "Clear")
                }
            }
        },
        singleLine = true,
        shape = CircleShape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = cs.surfaceContainerHigh,
            unfocusedContainerColor = cs.surfaceContainerHigh,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen() {
    // collectAsState makes the screen recompose on each emission from the store, so the section
    // summaries below always reflect the latest settings.
    val settings by SettingsStore.settings.collectAsState()
    val device by SettingsStore.device.collectAsState()
    val ownerUid by Session.ownerUid.collectAsState()
    val authState by Session.state.collectAsState()
    // canEdit is true only when an owner uid is known and it equals the current session uid; a
    // null owner always gives false.
    val canEdit = ownerUid != null && ownerUid == Session.uid
    val role: Role = Session.role
    // rememberSaveable keeps a typed query across configuration changes. The BackHandler below is
    // enabled only while the query is non-empty, so once it is cleared, back navigation proceeds
    // as usual.
    val queryState = rememberSaveable { mutableStateOf("") }
    var query by queryState
    // Back clears an active search before leaving the screen.
    BackHandler(enabled = query.isNotEmpty()) { query = "" }
    // Read so the screen recomposes when the sign-in state changes.
    authState
    Scaffold(
        topBar = { TopAppBar(title = { Text("Settings") }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The search bar is the first list item, so it scrolls together with the results.
            item { SearchBar(query) { query = it } }
            if (query.isNotEmpty()) {
                // This is a case-insensitive substring match over every index phrase, recomputed
                // on each keystroke. For example, "mute" matches "Muted accounts", "Muted words",
                // "Muted hashtags" and "Mute tag".
                val matches = SettingsIndex.filter { it.text.contains(query, ignoreCase = true) }
                if (matches.isEmpty()) item { with(NoSearchMatchesItem(queryState)) { invoke() } }
                items(matches) { entry ->
                    SettingsSections.firstOrNull { it.id == entry.sectionId }?.let { sec ->
                        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                            // In search mode the card shows the matched phrase as its title and
                            // the owning section's title as its summary. Tapping it opens the
                            // whole section, not the individual setting.
                            CategoryCard(sec.icon, entry.text, sec.title, onClick = { open(sec.id) })
                        }
                    }
                }
            } else {
                // The console card for the owner, admins and moderators, above the sections.
                if (canEdit || role.isMod) item {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) { with(OwnerConsoleItem(canEdit, role)) { invoke() } }
                }
                items(SettingsSections) { sec ->
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // The summary function runs on every recomposition, using the latest
                        // collected settings and device values.
                        CategoryCard(
                            sec.icon,
                            sec.title,
                            sec.summary(settings, device),
                            onClick = { open(sec.id) },
                        )
                    }
                }
                // The areas' own entries (video pages, developer and site tools, ...) follow the sections.
                item { U2SettingsEntries() }
                item {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        CategoryCard(Icons.Rounded.Science, "Beta features", "Early features you can try · this device") { Nav.push(Screen.SettingsPage("beta")) }
                    }
                }
            }
        }
    }
}

/**
 * When highlight is set, the card background becomes a translucent primaryContainer and the icon
 * disc becomes primary with onPrimary tint. Both screens in this file leave it at the default,
 * false.
 */
@Composable
fun CategoryCard(
    icon: ImageVector,
    title: String,
    summary: String,
    highlight: Boolean = false,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = if (highlight) cs.primaryContainer.copy(alpha = 0.55f) else cs.surfaceContainerLow,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(if (highlight) cs.primary else cs.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    icon,
                    contentDescription = null,
                    tint = if (highlight) cs.onPrimary else cs.onPrimaryContainer,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column all the remaining width. This keeps the trailing
            // arrow pinned to the end however long the title is.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                // The summary is limited to one line and ends in an ellipsis, so a long summary
                // never makes the card taller.
                Text(
                    summary,
                    color = cs.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Icon(
                Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                contentDescription = null,
                tint = cs.onSurfaceVariant,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsPageScreen(section: String) {
    // "beta" is handled before the section lookup because it has no entry in SettingsSections.
    // Without this check it would fall back to the first section.
    if (section == "beta") {
        // The beta hub has a screen of its own (BetaHubScreen, ui/u3social).
        com.dranevia.social.ui.u3social.BetaHubScreen("")
        return
    }
    // An id that matches no section falls back to the first section, so this page always has a
    // title and a dispatch target.
    val sec = SettingsSections.firstOrNull { it.id == section } ?: SettingsSections.first()
    // remember, not rememberSaveable, so an open reset dialog closes after a configuration change.
    val resetConfirm = remember { mutableStateOf(false) }
    var showResetConfirm by resetConfirm
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(sec.title) },
                navigationIcon = {
                    IconButton(onClick = { Nav.pop() }) {
                        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // An id with no branch here draws no section content. Such a page shows only the top
            // bar and, if the id is resettable, the reset button.
            when (sec.id) {
                "account" -> AccountSettings()
                "privacy" -> PrivacySettings()
                "notifications" -> NotificationSettings()
                "content" -> ContentSettings()
                "data" -> DataSettings()
                "appearance" -> AppearanceSettings()
                "a11y" -> A11ySettings()
                "editing" -> EditingSettings()
                "about" -> AboutSettings()
            }
            // The reset button appears only for ids in resettable, and it appears below the
            // section content.
            if (sec.id in resettable) {
                TextButton(
                    onClick = { showResetConfirm = true },
                    modifier = Modifier.padding(16.dp),
                ) {
                    Text("Reset ${sec.title}")
                }
            }
        }
    }
    // The dialog is drawn after the Scaffold so it sits over the page. Confirming resets this
    // page's settings (Data & network's are the device settings) and then closes the dialog;
    // Cancel and dismissal only close it.
    if (showResetConfirm) {
        AlertDialog(
            onDismissRequest = { showResetConfirm = false },
            confirmButton = { SectionResetDialogContent(sec, resetConfirm)() },
            dismissButton = {
                TextButton(onClick = { showResetConfirm = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Reset ${sec.title}?") },
            text = { Text("Settings on this page go back to their defaults.") },
        )
    }
}
