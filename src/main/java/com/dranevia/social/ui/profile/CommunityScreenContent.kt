/*
 * Shows a community screen: a placeholder while the community is null, otherwise a pull-to-refresh
 * wrapper around the scrolling community content. Most arguments are MutableState holders passed
 * straight to CommunityPullContent, so the child reads and writes the same state this function was
 * given.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dranevia.social.data.Community
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SkeletonPost
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CommunityScreenContent(comm: Community?, loaded: MutableState<Boolean>, refreshing: MutableState<Boolean>, refresh: MutableState<Int>, member: MutableState<Boolean>, scope: CoroutineScope, cid: String, ctx: Context, requested: MutableState<Boolean>, sort: MutableState<Sort>, window: MutableState<TopWindow>, busy: MutableState<Boolean>, showRules: MutableState<Boolean>, pinned: MutableState<List<String>>, posts: MutableState<List<Post>?>, pad: PaddingValues) {  if (comm == null) {
    // A null community once loading has finished means it was not found, and the trailing lambda
    // given to EmptyState is empty, so that action does nothing here.
    if (loaded.value) EmptyState("This Pool doesn't exist", "Maybe start it yourself?", Modifier.padding(pad)) { }
    else Column(Modifier.padding(pad)) {
      SkeletonPost()
    }
    // Returning early means the refresh box and header are never built with a null community.
    return
  }
  // A pull sets refreshing and increments refresh so the new counter value can trigger a reload;
  // nothing in this function sets refreshing back to false.
  PullToRefreshBox(
    isRefreshing = refreshing.value,
    onRefresh = { refreshing.value = true; refresh.value++ },
    modifier = Modifier.fillMaxSize().padding(pad),
  ) {
    CommunityPullContent(comm, member, scope, cid, ctx, requested, sort, window, busy, showRules, pinned, posts)
  }
 }
