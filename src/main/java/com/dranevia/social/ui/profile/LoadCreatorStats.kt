/*
 * Fetches the profile's posts and shorts feeds, publishes the merged list to posts, then replaces
 * followers. Each MutableState write notifies its readers separately.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.UserProfile

import androidx.compose.runtime.MutableState

// Posts and shorts together, one entry per post id; then the follower times.
suspend fun loadCreatorStats(me: UserProfile, posts: MutableState<List<Post>>, followers: MutableState<List<Any>>) {
    val p = Feeds.profilePosts(me.uid, "posts") + Feeds.profilePosts(me.uid, "shorts")
    // distinctBy keeps the first occurrence, so an id in both feeds keeps its posts-feed copy.
    posts.value = p.distinctBy { it.id }
    followers.value = ProfileData.followerTimes(me.uid)
}

/** The same load, handing the posts and then the follower times to callbacks. */
suspend fun loadCreatorDashboard(me: UserProfile, posts: (List<Post>) -> Unit, followers: (List<Long>) -> Unit) {
    posts((Feeds.profilePosts(me.uid, "posts") + Feeds.profilePosts(me.uid, "shorts")).distinctBy { it.id })
    followers(ProfileData.followerTimes(me.uid))
}
