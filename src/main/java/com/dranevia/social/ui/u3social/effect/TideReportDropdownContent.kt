/*
 * Builds the two entries of the tide report's dropdown menu. Each entry closes the menu by
 * clearing its flag and then calls tideReportCapture. Both pass the same scope, layer, report
 * data, context and range state. They differ only in the share flag, which is false for the first
 * item and true for the second.
 */
package com.dranevia.social.ui.u3social.effect

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineScope

private class TideReportDropdownContent(
    private val scope: CoroutineScope,
    private val layer: GraphicsLayer,
    private val data: TideReportData,
    private val range: MutableState<TideReportRange>,
    private val ctx: Context,
    private val menu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // remember keeps each click lambda as the same instance across recompositions until one of
        // its listed keys changes.
        DropdownMenuItem(
            text = `ComposableSingletons$TideReportKt`.`lambda-2`,
            onClick =
                remember(scope, layer, data, range, ctx) {
                    {
                        // The menu flag is cleared before the capture call, so the menu is already
                        // closed by the time the capture runs.
                        menu.value = false
                        tideReportCapture(
                            scope = scope,
                            layer = layer,
                            data = data,
                            ctx = ctx,
                            range = range,
                            share = false,
                        )
                    }
                },
            leadingIcon = `ComposableSingletons$TideReportKt`.`lambda-3`,
        )
        DropdownMenuItem(
            text = `ComposableSingletons$TideReportKt`.`lambda-4`,
            onClick =
                remember(scope, layer, data, range, ctx) {
                    {
                        menu.value = false
                        tideReportCapture(
                            scope = scope,
                            layer = layer,
                            data = data,
                            ctx = ctx,
                            range = range,
                            share = true,
                        )
                    }
                },
            leadingIcon = `ComposableSingletons$TideReportKt`.`lambda-5`,
        )
    }
}
