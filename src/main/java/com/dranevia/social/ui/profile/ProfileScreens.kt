/*
 * Draws the action row shown on another user's profile: a follow control whose form depends on
 * follow state, a Message button, and an overflow menu for close friends, sharing, muting,
 * reporting and blocking. The bell level and close-friend flag are held locally and loaded from
 * ProfileData and Stories whenever the profile uid changes. Menu and dialog visibility flags are
 * also local, and every store write runs on the composable's coroutine scope.
 */
package com.dranevia.social.ui.profile

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Message
import androidx.compose.material.icons.filled.NotificationAdd
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Messages
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Server
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Stories
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4.DropdownMenu
import com.dranevia.social.ui.u4fixes.report.ReportSheet
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import kotlinx.coroutines.launch

/**
 * Follow actions go through onFollow. Its first argument is true from the Follow box and false
 * from the Requested pill, and its second is always null here.
 */
@Composable
private fun OtherButtons(profile: UserProfile, color: Color, isFollowing: Boolean?, requested: Boolean, onFollow: (Boolean, Boolean?) -> Unit) {
    val context = LocalContext.current; val scope = rememberCoroutineScope()
    var menuOpen by remember { mutableStateOf(false) }
    // The bell and closeFriend flags are keyed on the uid, so switching profiles resets them to
    // "none" and false until the effect below reloads them. The menu flags are not keyed.
    var reportMenuOpen by remember { mutableStateOf(false) }; var bell by remember(profile.uid) { mutableStateOf("none") }; var closeFriend by remember(profile.uid) { mutableStateOf(false) }
    var reportSheet by remember { mutableStateOf(false) }; var blockConfirm by remember { mutableStateOf(false) }
    // Read from the settings flow, so the mute label updates whenever the mutedUsers set changes.
    val muted = SettingsStore.settings.collectAsState().value.privacy.mutedUsers.contains(profile.uid)
    // Until this finishes, bell stays "none", so the Following pill shows no icon.
    LaunchedEffect(profile.uid) { bell = ProfileData.bell(profile.uid); closeFriend = profile.uid in Stories.closeFriends() }
    // The share link is built from the username, not the uid.
    val shareLink = "${Server.shareUrl}/u/${profile.username}"
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) { Box(Modifier.weight(1f)) { when {
        // Picks the pill icon from the bell level: "all" shows Notifications, "highlights" shows
        // NotificationAdd, and any other value shows none.
        isFollowing == true -> PillButton("Following", { menuOpen = true }, Modifier.fillMaxWidth(), when (bell) { "all" -> Icons.Filled.Notifications; "highlights" -> Icons.Filled.NotificationAdd; else -> null }, emphasized = true, height = 44.dp)
        // A pending request shows as Requested, unless isFollowing is true, which is checked
        // first.
        requested -> PillButton("Requested", { scope.launch { onFollow(false, null) } }, Modifier.fillMaxWidth(), emphasized = true, height = 44.dp)
        else -> Box(Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(CircleShape)
            .background(color)
            .clickable { scope.launch { onFollow(true, null) } }, contentAlignment = Alignment.Center) {
            // Dark label on light backgrounds, light label otherwise
            Text(if (profile.private) "Request to follow" else "Follow", color = if (luminance(color) > .55f) Color.Black else Color.White, style = MaterialTheme.typography.labelLarge)
        }
    }; DropdownMenu(menuOpen, { menuOpen = false }) {
        // Toggles between "all" and "none", then reads the level back from ProfileData. For
        // example, "highlights" becomes "all", and "all" becomes "none".
        DropdownMenuItem({ Text("Turn on notifications") }, { menuOpen = false; scope.launch { ProfileData.setBell(profile.uid, if (bell == "all") "none" else "all"); bell = ProfileData.bell(profile.uid) } })
        // Sets bell locally instead of reading it back, unlike the other two items.
        DropdownMenuItem({ Text("Highlights only") }, { menuOpen = false; scope.launch { ProfileData.setBell(profile.uid, "highlights"); bell = "highlights" } })
        // The label reads "Mute" for any level except "none". From "highlights", this item sets
        // "none".
        DropdownMenuItem({ Text(if (bell != "none") "Mute" else "Get notifications for new posts") }, { menuOpen = false; scope.launch { ProfileData.setBell(profile.uid, if (bell == "none") "all" else "none"); bell = ProfileData.bell(profile.uid) } })
    } }
    // Opens a direct message with this profile on the composable scope.
    PillButton("Message", { scope.launch { Messages.dm(profile) } }, Modifier.weight(1f), Icons.AutoMirrored.Outlined.Message, emphasized = true, height = 44.dp)
    Box { IconButton({ reportMenuOpen = true }, Modifier.clip(CircleShape).background(MaterialTheme.colorScheme.surfaceContainerHighest)) { Icon(Icons.Outlined.MoreHoriz, null) }; DropdownMenu(reportMenuOpen, { reportMenuOpen = false }) {
        // Flips only the remembered flag, which is reloaded from Stories when the uid changes.
        DropdownMenuItem({ Text(if (closeFriend) "Remove from Close Friends" else "Add to Close Friends") }, { reportMenuOpen = false; closeFriend = !closeFriend })
        // Sends the link as plain text through the system chooser, with no chooser title.
        DropdownMenuItem({ Text("Share profile") }, { reportMenuOpen = false; context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareLink), null)) })
        // Only asks SettingsStore to toggle the uid. The label follows the collected muted value
        // above.
        DropdownMenuItem({ Text(if (muted) "Unmute account" else "Mute account") }, { reportMenuOpen = false; scope.launch { SettingsStore.toggleMuted(profile.uid) } })
        DropdownMenuItem({ Text("Report") }, { reportMenuOpen = false; reportSheet = true })
        DropdownMenuItem({ Text("Block profile") }, { reportMenuOpen = false; blockConfirm = true })
    } } }
    // Both buttons close the dialog first. Only Block then launches addBlocked for this uid.
    if (blockConfirm) AlertDialog(onDismissRequest = { blockConfirm = false }, confirmButton = { TextButton({ blockConfirm = false; scope.launch { SettingsStore.addBlocked(profile.uid) } }) { Text("Block") } }, dismissButton = { TextButton({ blockConfirm = false }) { Text("Cancel") } }, title = { Text("Block @${profile.username}?") }, text = { Text("They will not be able to see your profile or message you.") })
    // The uid is passed twice, and so is the "@username" label. onSent does nothing, so the sheet
    // closes only through its dismiss callback.
    if (reportSheet) ReportSheet(ReportTarget("user", profile.uid, profile.uid, "@${profile.username}", "@${profile.username}"), { reportSheet = false }, onSent = { })
}
