/*
 * Labels the ban item as "Ban @name…", using the post author's username.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.DiscPost

@Composable
internal fun BanLabelContent(post: DiscPost) {
    Text("Ban @" + post.author.username + "…")
}
