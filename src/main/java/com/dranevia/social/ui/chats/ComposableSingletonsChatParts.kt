/*
 * Supplies the text for a report dialog: Report and Cancel buttons, plus a label for an optional
 * details field. One object holds a composable lambda instance for each, built once on first
 * access and then shared.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal val ChatPartsReportButton: @Composable RowScope.() -> Unit = { Text("Report") }

internal val ChatPartsCancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * The label marks the details field as optional.
 */
internal val ChatPartsDetailsLabel: @Composable () -> Unit = { Text("Anything else? (optional)") }

// Composable lambdas of the chat parts, created once and shared.
internal object `ComposableSingletons$ChatPartsKt` {
    /**
     * The first two entries take a RowScope receiver for button rows, while lambda_3 takes none
     * and fills the field label.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = -2046275447,
        tracked = false,
        block = ChatPartsReportButton
    )

    internal val lambda_2: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 1916048711,
        tracked = false,
        block = ChatPartsCancelButton
    )

    internal val lambda_3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 413912882,
        tracked = false,
        block = ChatPartsDetailsLabel
    )
}
