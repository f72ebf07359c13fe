/*
 * Draws a card for one node in a post's spread. The card shows the user's avatar and name, a line
 * saying whether the user quoted or reposted and when, the quoted text for quotes, and buttons
 * that push a profile or post-detail screen onto Nav. All content comes from the constructor
 * values, and the only side effects are the Nav pushes in the button callbacks.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.NameLine
import com.dranevia.social.ui.common.PillButton
import C5.I_2

/**
 * post is passed with node.at to afterPosting for the timing text, and cs colors the info line.
 */
internal class NodeCardContent(
    private val node: EffectNode,
    private val post: Post,
    private val cs: ColorScheme,
) {
    @Composable
    fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A blank display name, such as spaces only, falls back to the username for the
                // avatar.
                Avatar(
                    node.user.snap.avatar,
                    if (node.user.snap.name.isBlank())
                        node.user.snap.username else
                        node.user.snap.name,
                    44.dp
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    NameLine(node.user.snap)
                    // Gives text like "Reposted it · <afterPosting text>". The " · "-joined likes
                    // segment from Fmt.count is added only when likes is above zero, so a zero or
                    // negative count adds nothing.
                    val verbal = if (node.isQuote) "Quoted it" else "Reposted it"
                    val feeling = " · "
                    val changing = "$verbal$feeling${afterPosting(node.at, post)}${
                        if (node.likes > 0) feeling + Fmt.count(node.likes, "like")
                        else ""}"
                    Text(
                        text = changing,
                        color = cs.s,
                        style = MaterialTheme.typography.l
                    )
                }
            }

            // the quote itself, quoted back
            if (node.isQuote && !node.text.isBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                // Trims the text, wraps it in curly quotes and cuts it at four lines with an
                // ellipsis. A blank quote is skipped by the check above.
                Text(
                    text = "“" + node.text.trim() + "”",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = MaterialTheme.typography.k
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // only a quote opens that post's detail
                if (node.isQuote) {
                    // Each button has weight 1f, so two buttons split the row evenly. For a
                    // repost, the profile button is alone and takes the whole row.
                    PillButton(
                        "Open quote",
                        {
                            openPostDetail(node)
                        },
                        Modifier.weight(1f),
                        I_2.h(),
                        fillMaxWidth = true,
                        height = 40.dp,
                    )
                }
                PillButton(
                    "View profile",
                    {
                        openProfile(node)
                    },
                    Modifier.weight(1f),
                    fillMaxWidth = true,
                    height = 40.dp,
                )
            }
        }
    }

    /**
     * Opens the profile keyed by the node user's id.
     */
    private fun openProfile(node: EffectNode) {
        Nav.push(Screen.Profile(node.user.id))
    }
    private fun openPostDetail(node: EffectNode) {
        // Uses the node's own id as the post id, so a quote opens the quoting post, not the
        // original.
        Nav.push(Screen.PostDetail(node.id))
    }
}
