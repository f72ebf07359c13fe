/*
 * Sea-glass versions of Material's dialog, bottom sheet and dropdown menu. Screens import these
 * in place of the Material ones and pass the same arguments. With glass off (the default, or no
 * effects on this device) each is exactly the Material component. With glass on, the surface
 * takes the glass fill for its role, gains the rim and sheen, and the overlay is counted in
 * GlassOverlays so the screen behind it blurs; a dialog also sets the window's dim to the
 * glass amount.
 */
package com.dranevia.social.ui.u4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp

/** Material's AlertDialog, in glass when sea glass is on. */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) {
    val style = seaGlass()
    if (!style.on) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = confirmButton,
            dismissButton = dismissButton,
            title = title,
            text = text,
        )
        return
    }
    TrackGlassOverlay(menu = false)
    val shape = AlertDialogDefaults.shape
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        // The dim is set from inside the dialog, where the view belongs to the dialog's window;
        // the button slot is simply the first place that composes there.
        confirmButton = { GlassDialogWindow(style); confirmButton() },
        modifier = Modifier.glassRim(shape, style),
        dismissButton = dismissButton,
        title = title,
        text = text,
        shape = shape,
        containerColor = style.fill(GlassRole.Dialog),
        tonalElevation = 0.dp,
    )
}

/**
 * Material's ModalBottomSheet, in glass when sea glass is on. A [containerColor] given by the
 * caller (e.g. a reader palette) wins over the glass fill; the rim is drawn either way.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    containerColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.() -> Unit,
) {
    val style = seaGlass()
    if (!style.on) {
        androidx.compose.material3.ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = if (containerColor.isSpecified) containerColor else BottomSheetDefaults.ContainerColor,
            content = content,
        )
        return
    }
    TrackGlassOverlay(menu = false)
    val shape = BottomSheetDefaults.ExpandedShape
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.glassTopRim(shape, style),
        sheetState = sheetState,
        shape = shape,
        containerColor = if (containerColor.isSpecified) containerColor else style.fill(GlassRole.Sheet),
        // The glass fill is translucent, so the content colour can't be looked up from it.
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
        content = content,
    )
}

/** Material's DropdownMenu, in glass when sea glass is on. */
@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MenuDefaults.shape,
    content: @Composable ColumnScope.() -> Unit,
) {
    val style = seaGlass()
    if (!style.on) {
        androidx.compose.material3.DropdownMenu(expanded, onDismissRequest, modifier, shape = shape, content = content)
        return
    }
    // Only an open menu counts toward the backdrop blur.
    if (expanded) TrackGlassOverlay(menu = true)
    androidx.compose.material3.DropdownMenu(
        expanded,
        onDismissRequest,
        modifier.glassRim(shape, style),
        shape = shape,
        containerColor = style.fill(GlassRole.Menu),
        tonalElevation = 0.dp,
        content = content,
    )
}
