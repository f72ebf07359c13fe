/*
 * Shows a user's profile screen. When no uid is given, it first looks the user up by username and
 * shows an empty state if no match is found. Once the uid is known, the profile comes from a flow
 * collected as state. A keyed effect loads follow status, request status, mutuals, story presence
 * and highlights, and reruns when the target or refreshKey changes. Every state holder is passed
 * to ProfileContentBody, which can raise refreshKey to reload.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Blocks
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState

@Composable
fun ProfileContent(uid: String?, username: String?, isTab: Boolean) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Resolve username -> uid when uid is missing
    var resolved by remember(uid, username) { mutableStateOf(uid) }
    var resolveFailed by remember { mutableStateOf(false) }
    LaunchedEffect(uid, username) {
        // A uid passed in, or one already resolved, skips the lookup. With neither a uid nor a
        // username the effect exits and resolved stays null.
        if (resolved != null) return@LaunchedEffect
        val name = username ?: return@LaunchedEffect
        val u = Feeds.userByName(name)
        if (u == null) resolveFailed = true else resolved = u.uid
    }
    if (resolveFailed) {
        Scaffold(topBar = { if (!isTab) BackBar("") }) { pad ->
            EmptyState("No one here", "@$username doesn't exist (or changed their name).", Modifier.padding(pad))
        }
        return
    }
    // While the lookup is pending, or with no uid and no username, only a bare Scaffold is shown.
    // The early return keeps the code below from running without a target.
    val targetUid = resolved ?: return Scaffold(topBar = { if (!isTab) BackBar("") }) { }

    val me = Session.uid
    val isMe = targetUid == me

    val profileFlow = remember(targetUid) { Feeds.userFlow(targetUid) }
    val profileOpt by profileFlow.collectAsState(initial = null)
    val isFollowing = remember(targetUid) { mutableStateOf<Boolean?>(null) }
    val isRequested = remember(targetUid) { mutableStateOf(false) }
    val mutuals = remember(targetUid) { mutableStateOf(listOf<UserProfile>()) }
    val hasStory = remember(targetUid) { mutableStateOf(false) }
    val highlights = remember(targetUid) { mutableStateOf(listOf<Story>()) }
    val refreshKey = remember { mutableStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }

    // Reloads whenever the profile changes or a refresh is requested
    LaunchedEffect(targetUid, refreshKey.value) {
        // On the user's own profile, following is set to true without a call. isRequested and
        // mutuals keep their defaults.
        if (isMe) {
            isFollowing.value = true
        } else {
            isFollowing.value = Feeds.isFollowing(targetUid)
            isRequested.value = Feeds.requested(targetUid)
            mutuals.value = Feeds.mutuals(targetUid)
        }
        hasStory.value = ProfileData.hasActiveStory(targetUid)
        highlights.value = Stories.highlights(targetUid)
        // refreshing is cleared only after every load above has finished, so a refresh started by
        // the body stays visible for the whole reload.
        refreshing.value = false
    }

    val profile = profileOpt
    // Only other users' profiles can be hidden. banned also needs targetUid in Blocks.blocked, so
    // it is never true unless near is.
    val near = !isMe && Blocks.hidden(targetUid)
    val banned = near && Blocks.blocked.contains(targetUid)
    val accent = accentOf(profile)

    // Keyed on targetUid, the menu state survives recreation but starts closed for each new
    // profile.
    val menuOpen = rememberSaveable(targetUid) { mutableStateOf(false) }
    val list = rememberLazyListState()
    val pid = targetUid
    Scaffold(topBar = {
        if (!isTab) ProfileTopBar(profile, isMe, list)
    }, containerColor = MaterialTheme.colorScheme.background) { pad ->
        ProfileContentBody(
            padding = pad, refreshing = refreshing, refreshKey = refreshKey, profile = profile, isMe = isMe,
            banned = banned, listState = list, isTab = isTab, accent = accent,
            isFollowing = isFollowing, isRequested = isRequested, hasStory = hasStory,
            mutuals = mutuals, highlights = highlights, targetUid = pid, menuOpen = menuOpen, scope = scope,
        )
    }
}
