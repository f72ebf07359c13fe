/*
 * Supplies the fixed text shown on the chat info screen: a search label, a rename action, a block
 * confirmation dialog and an add-people dialog. Each text lambda, along with several numbered
 * blocks defined elsewhere, is wrapped in a composable lambda instance held by one object. The
 * object builds every instance once, on first access, so every caller reuses the same lambda
 * instead of making a new one on each composition.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranevia.social.ui.theme.deleteColor

internal val ChatInfoSearchPeopleLabel: @Composable () -> Unit = { Text("Search people") }

internal val ChatInfoRenameGroupText: @Composable () -> Unit = { Text("Rename group") }

/**
 * The block dialog's confirm label takes its colour from deleteColor(), which sets the action
 * apart from Cancel. The RowScope receiver lets it fill a button's row content.
 */
internal val ChatInfoBlockConfirmButton: @Composable RowScope.() -> Unit = { Text("Block", color = deleteColor()) }

internal val ChatInfoBlockDismissButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * The message has no receiver, so it fits a dialog's body slot rather than a button row.
 */
internal val ChatInfoBlockMessage: @Composable () -> Unit = {
    Text("You won't see each other anywhere on Brightloop, and they can't message you. They aren't told.")
}

internal val ChatInfoAddConfirmButton: @Composable RowScope.() -> Unit = { Text("Add") }

internal val ChatInfoAddDismissButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val ChatInfoAddPeopleTitle: @Composable () -> Unit = { Text("Add people") }

// Composable lambdas of the chat info screen, created once and shared.
internal object `ComposableSingletons$ChatInfoKt` {
    /**
     * Each entry pairs a fixed integer key with tracked = false and a block. The key identifies
     * the lambda to the composer, so changing it changes the group that Compose sees.
     */
    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 1899264712,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$1`.INSTANCE
    )

    /**
     * lambda_2 is the first entry that wraps a text lambda from this file rather than a numbered
     * block.
     */
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 53673943,
        tracked = false,
        block = ChatInfoSearchPeopleLabel
    )

    internal val lambda_3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 1764952310,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$10`.INSTANCE
    )

    internal val lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 1523326841,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$11`.INSTANCE
    )

    internal val lambda_5: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = -1871748725,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$12`.INSTANCE
    )

    /**
     * lambda_6 to lambda_9 are Function3 entries that take a RowScope receiver before the composer
     * and Int, so they can only fill row-shaped slots.
     */
    internal val lambda_6: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = -518170528,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$13`.INSTANCE
    )

    internal val lambda_7: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = -577739250,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$14`.INSTANCE
    )

    internal val lambda_8: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 1987942837,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$15`.INSTANCE
    )

    internal val lambda_9: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 949358263,
        tracked = false,
        block = `ComposableSingletons$ChatInfoKt$16`.INSTANCE
    )

    /**
     * lambda_10 to lambda_16 wrap the rename, block and add texts above. A Function2 or Function3
     * type matches whether the wrapped lambda has a RowScope receiver.
     */
    internal val lambda_10: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 1534451644,
        tracked = false,
        block = ChatInfoRenameGroupText
    )

    internal val lambda_11: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 1416691604,
        tracked = false,
        block = ChatInfoBlockConfirmButton
    )

    internal val lambda_12: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 378107030,
        tracked = false,
        block = ChatInfoBlockDismissButton
    )

    internal val lambda_13: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 443908124,
        tracked = false,
        block = ChatInfoBlockMessage
    )

    internal val lambda_14: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = -762935449,
        tracked = false,
        block = ChatInfoAddConfirmButton
    )

    internal val lambda_15: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = -1095578587,
        tracked = false,
        block = ChatInfoAddDismissButton
    )

    /**
     * lambda_16, the add dialog's title, is the last entry. Any new slot needs its own entry here
     * with a key not already in use.
     */
    internal val lambda_16: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 1341897600,
        tracked = false,
        block = ChatInfoAddPeopleTitle
    )
}
