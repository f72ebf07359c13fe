/*
 * Builds the scrolling body of a community screen: a header, then either a private-content notice
 * or the pinned block and the post feed. What shows depends on the community type, the member
 * state and the session admin flag, and the feed has three states, where a null post list means
 * loading.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.SkeletonPost
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun CommunityPullContent(comm: Community, member: MutableState<Boolean>, scope: CoroutineScope, cid: String, ctx: Context, requested: MutableState<Boolean>, sort: MutableState<Sort>, window: MutableState<TopWindow>, busy: MutableState<Boolean>, showRules: MutableState<Boolean>, pinned: MutableState<List<String>>, posts: MutableState<List<Post>?>) {
    LazyColumn(
      Modifier.fillMaxSize(),
      contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 96.dp),
    ) {
      // Fixed keys let Compose keep the header and pins items' state when the feed items around
      // them change.
      item(key = "head") {
        CommunityHeader(comm, scope, cid, member, ctx, requested, busy, showRules, sort = sort, window = window)
      }

      // Only a private community seen by someone who is neither a member nor an admin is hidden;
      // an admin who is not a member still sees pins and posts.
      if (comm.type == "private" && !member.value && !com.dranevia.social.data.Session.isAdmin) {
        item { Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) { Text("This Pool is private. Join to see its contents.") } }
      } else {
        if (pinned.value.isNotEmpty()) item(key = "pins") { CommunityPins(pinned) }

        // Reading the state once means the null, empty and filter branches all work on the same
        // list.
        val list = posts.value
        if (list == null) item { Column { repeat(3) { SkeletonPost() } } }
        else if (list.isEmpty()) item { EmptyState("No posts yet", if (member.value) "Start the first conversation." else "Join to post here.") }
        else {
          // Pinned posts are shown above, so they are left out of the feed.
          val visible = list.filterNot { comm.pinned.contains(it.id) }
          // LazyColumn keys must be unique, so each post id may appear only once in visible.
          items(visible, key = { it.id }) { post -> PostCard(post, showCommunity = false) }
        }
      }
    }
  }
