/*
 * Supplies fixed composable lambdas for the plan-cancellation flow: labels to change, cancel or
 * restore a plan, the confirmation question with its body text, and matching icons. Each lambda is
 * a val in an object, so one instance is created and reused on every recomposition. The
 * destructive label and icon both take their color from deleteColor so they stay in step.
 */
package com.dranevia.social.ui.landfall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.EventBusy
import androidx.compose.material.icons.rounded.EventRepeat
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal object LandfallCardLambdas {

    internal val lambda1: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Only text is set, so every other parameter of Text keeps its default; the other
            // plain labels here follow the same pattern.
            Text(
                text = "Change plan",
            )
        }

    internal val lambda2: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Body copy for the cancel prompt; its promise that the plan can be brought back
            // matches lambda6's label.
            Text(
                text = "Everyone in the chat will see it's off. You can bring it back later.",
            )
        }

    internal val lambda3: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The null second argument matches the contentDescription = null that lambda5 passes
            // by name, so this icon has no description of its own.
            Icon(Icons.Rounded.Edit, null)
        }

    internal val lambda4: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // deleteColor() is read on each composition and gives the same color that lambda5 uses
            // as its icon tint.
            Text(
                text = "Cancel plan",
                color = deleteColor(),
            )
        }

    internal val lambda5: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Icon(
                imageVector = Icons.Rounded.EventBusy,
                contentDescription = null,
                tint = deleteColor(),
            )
        }

    internal val lambda6: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Text(
                text = "Bring it back",
            )
        }

    internal val lambda7: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Icon(Icons.Rounded.EventRepeat, null)
        }

    /**
     * Same text and color as lambda4, but typed with a RowScope receiver so it fits slots that require
     * one; the body never uses the receiver.
     */
    internal val lambda8: @Composable RowScope.() -> Unit =
        @androidx.compose.runtime.Composable {
            Text(
                text = "Cancel plan",
                color = deleteColor(),
            )
        }

    internal val lambda9: @Composable RowScope.() -> Unit =
        @androidx.compose.runtime.Composable {
            // Paired with lambda8, this gives the two answers to lambda10's question: cancel in
            // the delete color, or keep with default styling.
            Text(
                text = "Keep it",
            )
        }

    internal val lambda10: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Text(
                text = "Cancel this plan?",
            )
        }
}
