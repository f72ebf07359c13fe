/*
 * Holds the fixed icons and text a post card shows, as composable lambda fields on one object that
 * are built once and shared. Fields typed () -> Unit fill slots such as menu item icons and
 * labels, dialog titles and field labels. Fields with a RowScope receiver fill row-shaped slots
 * such as dialog buttons. Icons that sit next to a text label pass a null description.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.deleteColor

object `ComposableSingletons$PostCardKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(s1.c_2.s(), null)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Text("Quote")
    }

    internal val lambda_3: @Composable () -> Unit = {
        Icon(z.c_2.i(), null)
    }

    /**
     * This share icon carries its own description, 20 dp size and tint, unlike lambda_6, which
     * shows the same icon without a description next to the "Send in chat" label.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            B6.d_2.w(),
            contentDescription = "Share",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text("Share\u2026")
    }

    internal val lambda_6: @Composable () -> Unit = {
        Icon(B6.d_2.w(), null)
    }

    internal val lambda_7: @Composable () -> Unit = {
        Text("Send in chat")
    }

    internal val lambda_8: @Composable () -> Unit = {
        Icon(C5.C_2.s(), null)
    }

    internal val lambda_9: @Composable () -> Unit = {
        Text("Copy link")
    }

    internal val lambda_10: @Composable () -> Unit = {
        Icon(android.support.v4.media.session.b_2.q(), null)
    }

    internal val lambda_11: @Composable () -> Unit = {
        Text("New collection")
    }

    /**
     * Tinted onSurfaceVariant like the share icon, so the two icon buttons match.
     */
    internal val lambda_12: @Composable () -> Unit = {
        Icon(a.a_2.t(), contentDescription = "More", tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Destructive confirm labels use deleteColor(), while the matching Cancel labels keep the
     * default text colour.
     */
    internal val lambda_13: @Composable RowScope.() -> Unit = {
        Text("Delete", color = deleteColor())
    }

    internal val lambda_14: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * The delete prompt warns that removal applies to everyone and includes the post's media.
     */
    internal val lambda_15: @Composable () -> Unit = {
        Text("Delete this post?")
    }

    internal val lambda_16: @Composable () -> Unit = {
        Text("It's gone for everyone, including its photos and videos.")
    }

    internal val lambda_17: @Composable RowScope.() -> Unit = {
        Text("Block", color = deleteColor())
    }

    internal val lambda_18: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Spells out every effect of blocking, next to the Block and Cancel labels above.
     */
    internal val lambda_19: @Composable () -> Unit = {
        Text("You won't see each other's posts, comments or messages, and you'll unfollow each other.")
    }

    internal val lambda_20: @Composable RowScope.() -> Unit = {
        Text("Save")
    }

    internal val lambda_21: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Prompt text for a visibility choice, and lambda_23 labels an optional extra-details field.
     */
    internal val lambda_22: @Composable () -> Unit = {
        Text("Who can see this?")
    }

    internal val lambda_23: @Composable () -> Unit = {
        Text("Anything else? (optional)")
    }

    internal val lambda_24: @Composable RowScope.() -> Unit = {
        Text("Save")
    }

    internal val lambda_25: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Title for the edit-post dialog, followed by the labels for its Title and Body fields.
     */
    internal val lambda_26: @Composable () -> Unit = {
        Text("Edit post")
    }

    internal val lambda_27: @Composable () -> Unit = {
        Text("Title")
    }

    internal val lambda_28: @Composable () -> Unit = {
        Text("Body")
    }
}
