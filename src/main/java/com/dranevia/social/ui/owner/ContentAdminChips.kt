/*
 * Renders the moderation actions for one post. Restore and the two toggles run through
 * contentAdminAct with a result label, while Remove only hands the post to confirmRemove with the
 * reason state.
 */
package com.dranevia.social.ui.owner

import androidx.compose.runtime.Composable
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip

// Moderation chips shown under a post in the content admin screen.
class ContentAdminChips(private val post: Post, private val scope: kotlinx.coroutines.CoroutineScope, private val ctx: android.content.Context, private val postState: androidx.compose.runtime.MutableState<Post?>, private val reasonState: androidx.compose.runtime.MutableState<String?>) {
    @Composable
    operator fun invoke(flowRowScope: androidx.compose.foundation.layout.FlowRowScope) {
        Chip("Open", false, { Nav.push(Screen.PostDetail(post.id)) })
        // Only one of Restore or Remove ever shows, chosen by post.removed.
        if (post.removed) Chip("Restore", false, { contentAdminAct(scope, ctx, postState, "Restored") { Ops.modRestorePost(post.id) } })
                else Chip("Remove", false, { confirmRemove(post, reasonState) })
        Chip(if (post.locked) "Unlock" else "Lock thread", false, {
                    // The flag, audit action and label all come from the current post.locked: a
                    // locked post writes false, logs "unlock" and reports "Unlocked".
                    contentAdminAct(scope, ctx, postState, if (post.locked) "Unlocked" else "Locked") { Ops.setPostFlag(post.id, "locked", !post.locked); Ops.audit(if (post.locked) "unlock" else "lock", "posts/${post.id}") }
                })
        Chip(if (post.feat) "Unfeature" else "Feature app-wide", false, {
                    // This follows the same pattern for feat: an unfeatured post writes true, logs
                    // "feature" and reports "Featured".
                    contentAdminAct(scope, ctx, postState, if (post.feat) "Unfeatured" else "Featured") { Ops.setPostFlag(post.id, "feat", !post.feat); Ops.audit(if (post.feat) "unfeature" else "feature", "posts/${post.id}") }
                })
    }
}
