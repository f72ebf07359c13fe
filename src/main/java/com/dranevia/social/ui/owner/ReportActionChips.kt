/*
 * Renders the moderation chips for one grouped set of reports, taking the target kind and ids from
 * `first` and applying every action to the whole list `rs`. The Open chips push a screen straight
 * away. Remove and Suspend author only write `rs` into the caller-owned `removing` or `suspending`
 * state. Dismiss runs its resolve block through `act`, together with the shared `scope`, `ctx` and
 * `tick`.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.Composable
import com.dranevia.social.data.OwnerData
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip

/**
 * The action chips for a bundle of reports against one target: Open, Remove, Suspend author and Dismiss.
 * Open navigates, Remove and Suspend author hand the bundle to their prompts, and Dismiss resolves it through `act`.
 */
@Composable
internal fun ReportActionChips(
    first: OwnerData.Report,
    rs: List<OwnerData.Report>,
    scope: kotlinx.coroutines.CoroutineScope,
    ctx: android.content.Context,
    removing: androidx.compose.runtime.MutableState<List<OwnerData.Report>?>,
    suspending: androidx.compose.runtime.MutableState<List<OwnerData.Report>?>,
    tick: androidx.compose.runtime.MutableIntState,
) {
    /** The open chip depends on the target kind: post, user, community and comment each get their own screen. */
    when (first.kind) {
        "post" -> Chip("Open", false, { Nav.push(Screen.PostDetail(first.targetId)) })
        "user" -> Chip("Open profile", false, { Nav.push(Screen.Profile(first.targetId)) })
        "community" -> Chip("Open Pool", false, { Nav.push(Screen.Community(first.targetId)) })
        "comment" -> {
            /** The second segment of the comment's target path is its post; open that post focused on the comment. */
            val parent = first.targetPath?.split("/")?.getOrNull(1)
            // For a path such as "x/p1/y/c9", the parent is "p1" and the post opens focused on
            // `first.targetId`. A null path or one with fewer than two segments shows no Open
            // chip, as do the story kind and any unlisted kind.
            if (parent != null) Chip("Open", false, { Nav.push(Screen.PostDetail(parent, first.targetId)) })
        }
    }
    /** Remove applies only to posts, comments and stories. */
    if (first.kind in listOf("post", "comment", "story")) {
        // Storing the bundle is all this chip does; nothing is deleted here, and user or community
        // targets never get this chip.
        Chip("Remove", false, { removing.value = rs })
    }
    // This chip is shown for every kind, including user and community reports, and it stores the
    // same list.
    Chip("Suspend author", false, { suspending.value = rs })
    // Dismiss has no prompt and changes no content or account, so it can act directly.
    Chip("Dismiss", false, {
        // The resolve call runs inside the block handed to `act` rather than here.
        act(scope, ctx, tick, "Dismissed") {
            /** Resolve every report in the bundle so the whole group clears at once. */
            OwnerData.resolve(rs, "resolved", "dismissed")
        }
    })
}
