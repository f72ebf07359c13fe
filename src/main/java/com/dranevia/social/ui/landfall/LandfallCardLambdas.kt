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

    internal val changePlanLabel: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Only text is set, so every other parameter of Text keeps its default; the other
            // plain labels here follow the same pattern.
            Text(
                text = "Change plan",
            )
        }

    internal val cancelPlanText: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // Body copy for the cancel prompt; its promise that the plan can be brought back
            // matches restorePlanLabel.
            Text(
                text = "Everyone in the chat will see it's off. You can bring it back later.",
            )
        }

    internal val changePlanIcon: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // The null second argument matches the contentDescription = null that cancelPlanIcon passes
            // by name, so this icon has no description of its own.
            Icon(Icons.Rounded.Edit, null)
        }

    internal val cancelPlanLabel: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            // deleteColor() is read on each composition and gives the same color that cancelPlanIcon uses
            // as its icon tint.
            Text(
                text = "Cancel plan",
                color = deleteColor(),
            )
        }

    internal val cancelPlanIcon: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Icon(
                imageVector = Icons.Rounded.EventBusy,
                contentDescription = null,
                tint = deleteColor(),
            )
        }

    internal val restorePlanLabel: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Text(
                text = "Bring it back",
            )
        }

    internal val restorePlanIcon: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Icon(Icons.Rounded.EventRepeat, null)
        }

    /**
     * Same text and color as cancelPlanLabel, but typed with a RowScope receiver so it fits slots that require
     * one; the body never uses the receiver.
     */
    internal val cancelPlanButton: @Composable RowScope.() -> Unit =
        @androidx.compose.runtime.Composable {
            Text(
                text = "Cancel plan",
                color = deleteColor(),
            )
        }

    internal val keepPlanButton: @Composable RowScope.() -> Unit =
        @androidx.compose.runtime.Composable {
            // Paired with cancelPlanButton, this gives the two answers to cancelPlanTitle's question: cancel in
            // the delete color, or keep with default styling.
            Text(
                text = "Keep it",
            )
        }

    internal val cancelPlanTitle: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            Text(
                text = "Cancel this plan?",
            )
        }
}
