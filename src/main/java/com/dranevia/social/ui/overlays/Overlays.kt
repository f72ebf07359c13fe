/*
 * The glass dialog and bottom sheet under the package name some screens import them from; they
 * are the ones in ui/u4/GlassOverlays.kt.
 */
package com.dranevia.social.ui.overlays

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Same as [com.dranevia.social.ui.u4.AlertDialog]. */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) = com.dranevia.social.ui.u4.AlertDialog(onDismissRequest, confirmButton, dismissButton, title, text)

/** Same as [com.dranevia.social.ui.u4.ModalBottomSheet]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    containerColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.() -> Unit,
) = com.dranevia.social.ui.u4.ModalBottomSheet(onDismissRequest, sheetState = sheetState, containerColor = containerColor, content = content)
