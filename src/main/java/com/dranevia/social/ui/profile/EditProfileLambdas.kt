/*
 * Supplies the edit-profile screen's fixed pieces of UI as composable lambdas held in a singleton
 * object, so each one is built once and the same instance goes to every call site rather than a
 * new lambda per composition. None of them captures state, which is why each is created with
 * tracking off. They cover the top bar, a placeholder body, field labels and a hint, and the
 * link-row controls. Callers invoke each one with the current Composer and a change-flags Int, and
 * the slot-specific variants take their RowScope receiver or PaddingValues first.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.SkeletonPost
import icons.AddLinkIcon
import icons.RemoveLinkIcon

// Shared composable lambdas used by the edit-profile screen.
internal object `ComposableSingletons$EditProfileKt` {

    /**
     * Top bar slot; it takes no input, so one shared instance serves every composition of the
     * screen.
     */
    internal val lambda_1: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -1070972856,
        tracked = false,
        block = @Composable { BackBar(title = "Edit profile") },
    )

    /**
     * Body slot that receives the surrounding padding; applying it to the Column keeps the content
     * out of the space that the padding reserves.
     */
    internal val lambda_2: (PaddingValues, Composer, Int) -> Any? = composableLambdaInstance(
        key = 686896093,
        tracked = false,
        block = @Composable { paddingValues: PaddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues = paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only a SkeletonPost is drawn, so this body shows a loading-style placeholder
                // rather than the editable form.
                SkeletonPost()
            }
        },
    )

    /**
     * Button content slot; the RowScope receiver is ignored because a single Text needs no row
     * alignment.
     */
    internal val lambda_3: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        key = 366698763,
        tracked = false,
        block = @Composable { _: RowScope -> Text(text = "Save") },
    )

    internal val lambda_4: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 900095966,
        tracked = false,
        block = @Composable { Text(text = "Display name") },
    )

    internal val lambda_5: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -347812139,
        tracked = false,
        block = @Composable { Text(text = "Bio") },
    )

    internal val lambda_6: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 1599918294,
        tracked = false,
        block = @Composable { Text(text = "Pronouns") },
    )

    /**
     * Hint text for the pronouns input, separate from the Pronouns label lambda above.
     */
    internal val lambda_7: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -356228619,
        tracked = false,
        block = @Composable { Text(text = "e.g. she/her") },
    )

    internal val lambda_8: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 1323595126,
        tracked = false,
        block = @Composable { Text(text = "Label") },
    )

    internal val lambda_9: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 1315645805,
        tracked = false,
        block = @Composable { Text(text = "URL") },
    )

    internal val lambda_10: (Composer, Int) -> Any? = composableLambdaInstance(
        key = -419915399,
        tracked = false,
        block = @Composable {
            // The content description lets screen readers announce this icon-only control, unlike
            // the add-link icon below, which has no description.
            Icon(
                imageVector = RemoveLinkIcon.vector(),
                contentDescription = "Remove link",
            )
        },
    )

    internal val lambda_11: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        key = 1041201171,
        tracked = false,
        block = @Composable { _: RowScope ->
            Icon(imageVector = AddLinkIcon.vector(), contentDescription = null)
            // Fixed 6 dp gap between the icon and the label; because the icon's description is
            // null, the Add link text is what names this control for accessibility.
            Spacer(modifier = Modifier.width(width = 6.dp))
            Text(text = "Add link")
        },
    )

    /**
     * Lone @ character with nothing else; the caller decides where it sits.
     */
    internal val lambda_12: (Composer, Int) -> Any? = composableLambdaInstance(
        key = 1976617078,
        tracked = false,
        block = @Composable { Text(text = "@") },
    )
}
