/*
 * Lists the dashboard's top posts from the top state, one SRow each, with "Nothing yet." when the
 * list is empty. Tapping a row pushes that post's detail screen through openPost.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SRow

class DashboardLambda5(
    private val top: MutableState<List<Post>>,
) {

    @Composable
    operator fun invoke(Group: ColumnScope) {
        if (top.value.isEmpty()) {
            Note("Nothing yet.")
        }
        for (obj in top.value) {
            // The label falls back from title to text to type and is cut to 80 characters. The
            // subtitle reads like "@name · score 12 · 3 views", with the view count formatted by
            // Fmt.count.
            SRow(null, obj.title.ifBlank { obj.text }.ifBlank { obj.type }.take(80), "@" + obj.author.username + " · score " + obj.counts.score + " · " + Fmt.count(obj.counts.views) + " views", { openPost(obj) })
        }
    }

    companion object {
        fun openPost(post: Post) {
            Nav.push(Screen.PostDetail(post.id))
        }
    }
}
