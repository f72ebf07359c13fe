/*
 * Renders the profile screen body inside a pull-to-refresh box, choosing one of four views:
 * loading placeholders, an unavailable-account notice, a blocked-account notice, or the full
 * scrolling profile. A pull sets refreshing to true and increments refreshKey. refreshKey is built
 * into the keys of the tab section items and passed to postsSection and onUnblockClick, so each
 * increment replaces those sections. The other MutableState inputs are only read here, and the
 * selected tab decides which section follows the tabs item.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.engage.U2SocialAskTab
import com.dranevia.social.ui.engage.U2SocialBulletinsTab
import kotlinx.coroutines.CoroutineScope

/** Top-level padded block: PullToRefresh → skeleton while loading → deactivated/blocked empty states → LazyColumn with header, tabs, sections, end block. */
internal class ProfileContentPadded(
    private val refreshing: MutableState<Boolean>,
    private val refreshKey: MutableState<Int>,
    private val profile: UserProfile?,
    private val isMe: Boolean,
    private val blocked: Boolean,
    private val list: LazyListState,
    private val isTab: Boolean,
    private val accent: Long,
    private val following: MutableState<Boolean?>,
    private val requested: MutableState<Boolean?>,
    private val hasStory: MutableState<Boolean?>,
    private val mutuals: MutableState<Boolean?>,
    private val highlights: MutableState<List<Any>>,
    private val id: String,
    private val tab: MutableState<ProfileTabKind>,
    private val scope: CoroutineScope,
) {

    /**
     * pad is applied after fillMaxSize, so the box fills its parent and then insets both the
     * indicator and the content by pad.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun invoke(pad: PaddingValues) {
        // Each pull bumps the counter, so the tab item keys change, e.g. "shorts-3" becomes
        // "shorts-4", and Compose drops the old item and its remembered state.
        PullToRefreshBox(
            isRefreshing = refreshing.value,
            onRefresh = {
                refreshing.value = true
                refreshKey.value++
            },
            modifier = Modifier.fillMaxSize().padding(pad),
        ) {
            // The order of the branches matters. A null profile returns before any of its fields
            // are read. Deactivation is checked before blocked, so a blocked account that is also
            // deactivated shows the unavailable notice, unless the viewer is the owner or an
            // admin.
            when {
                // While profile is null, two skeleton posts fill the area from the top start.
                profile == null -> Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SkeletonPost()
                    SkeletonPost()
                }
                // The owner and admins skip this branch and fall through to the blocked or full
                // view.
                profile.deactivated && !isMe && !Session.isAdmin() ->
                    EmptyState(
                        "This account isn't available",
                        "It may have been deactivated or deleted.",
                    )
                // profile is smart-cast to non-null here. The notice's action gives scope, id and
                // the refreshKey state itself to onUnblockClick.
                blocked ->
                    EmptyState(
                        "You blocked @" + profile.username,
                        "Unblock them from their profile menu or Settings → Privacy.",
                    ) { onUnblockClick(scope, id, refreshKey) }
                else -> {
                    // Private profiles stay locked unless it's the own profile, a followed one, or an admin is viewing
                    val locked = profile.private && !isMe && following.value != true && !Session.isAdmin()

                    // list is the caller's state, so the scroll position survives recomposition
                    // and is also handed to postsSection.
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = list) {
                        item(key = "header") {
                            profileHeaderItem(
                                profile = profile,
                                isMe = isMe,
                                isTab = isTab,
                                accent = accent,
                                following = following,
                                requested = requested,
                                hasStory = hasStory,
                                mutuals = mutuals,
                            )
                        }
                        // Highlights appear only when the list is non-empty and the profile is
                        // unlocked. A locked profile hides them even if they have loaded.
                        if (highlights.value.isNotEmpty() && !locked) {
                            item(key = "hl") { profileHighlightsItem(profile, highlights) }
                        }
                        // A locked profile shows only the header, the lock notice and the end
                        // item. Tabs and tab content are left out entirely.
                        if (locked) {
                            item(key = "lock") { lockedProfileItem(profile) }
                        } else {
                            item(key = "tabs") { profileTabsItem(id, isMe, tab, accent) }
                            when (tab.value) {
                                // postsSection runs directly in the list scope, so it adds its own
                                // items rather than one keyed item. It gets "posts" or "replies",
                                // the current refreshKey value and list.
                                ProfileTabKind.Posts, ProfileTabKind.Replies ->
                                    postsSection(
                                        id,
                                        if (tab.value == ProfileTabKind.Posts) "posts" else "replies",
                                        refreshKey.value,
                                        list
                                    )
                                // Each remaining tab is wrapped in a single item whose key joins
                                // the tab name and refreshKey. Unlike posts, shortsSection
                                // receives the refreshKey state rather than its value.
                                ProfileTabKind.Shorts ->
                                    item(key = "shorts-${refreshKey.value}") { shortsSection(id, refreshKey) }
                                ProfileTabKind.Pools ->
                                    item(key = "pools-${refreshKey.value}") { poolsSection(id, isMe) }
                                ProfileTabKind.Saved ->
                                    item(key = "saved-${refreshKey.value}") { savedSectionContent() }
                                ProfileTabKind.Bulletins ->
                                    item(key = "bulletins-${refreshKey.value}") { U2SocialBulletinsTab(id, isMe) }
                                ProfileTabKind.Ask ->
                                    item(key = "ask-${refreshKey.value}") { U2SocialAskTab(id, isMe) }
                            }
                        }
                        // The end item is always last, whether or not the profile is locked.
                        item(key = "end") { endSectionContent() }
                    }
                }
            }
        }
    }
}
