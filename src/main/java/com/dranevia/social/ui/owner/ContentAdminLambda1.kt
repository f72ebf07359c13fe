/*
 * Renders the post lookup panel of the content admin screen: a text field bound to linkState and a
 * Load button that passes the scope, context, linkState and postState to load. Whenever postState
 * holds a post, a card below it shows the author, a caption, a flag line and the PostActions
 * controls. Those controls share postState and reasonState with this panel.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.NameLine
import kotlinx.coroutines.CoroutineScope

class ContentAdminLambda1(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val linkState: MutableState<String>,
    private val postState: MutableState<Post?>,
    private val reasonState: MutableState<String?>,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(Group: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Single-line input. weight(1f) gives it all the row width the Load button leaves.
            OutlinedTextField(
                value = linkState.value,
                onValueChange = { linkState.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Post or user share link or ID") },
                singleLine = true,
            )
            // Lookup runs only when the button is tapped, never while typing.
            Button(onClick = { load(scope, ctx, linkState, postState) }) {
                Text("Load")
            }
        }
        // Reading postState.value subscribes this composition, so a new value recomposes the
        // panel. A null value removes the card.
        val post = postState.value
        if (post != null) {
            // Modifier order matters: the outer padding makes a 16dp margin, then the clip with 20
            // percent corners and the background fill the rest, then the inner padding insets the
            // content.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(20))
                    .background(MaterialTheme.colorScheme.surfaceContainerLow).padding(16.dp),
            ) {
                NameLine(post.author)
                // The caption falls back from title to text, then to the type in parentheses. A
                // blank title with text "hi" shows "hi"; both blank with type "video" shows
                // "(video)". It is capped at four lines with an ellipsis.
                var title = post.title
                if (title.isBlank()) {
                    title = post.text
                }
                val caption = if (title.isBlank()) "(" + post.type + ")" else title
                Text(caption, modifier = Modifier.padding(vertical = 8.dp), overflow = TextOverflow.Ellipsis, maxLines = 4)
                // listOfNotNull drops a null visibility and each false flag. A removed, featured
                // post with visibility "public" shows "public · REMOVED · featured", and with
                // nothing set the line is empty.
                val flags = listOfNotNull(post.visibility, if (post.removed) "REMOVED" else null, if (post.locked) "locked" else null, if (post.feat) "featured" else null).joinToString(" · ")
                Text(flags, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                // The action buttons wrap onto new lines when they don't fit, spaced 8dp apart in
                // both directions.
                FlowRow(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    PostActions(post, scope, ctx, postState, reasonState)
                }
            }
        }
    }
}
