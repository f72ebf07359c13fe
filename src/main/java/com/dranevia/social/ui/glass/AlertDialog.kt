/*
 * The glass dialog under the package name some screens import it from; it is the one in
 * ui/u4/GlassOverlays.kt.
 */
package com.dranevia.social.ui.glass

import androidx.compose.runtime.Composable

/** Same as [com.dranevia.social.ui.u4.AlertDialog]. */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) = com.dranevia.social.ui.u4.AlertDialog(onDismissRequest, confirmButton, dismissButton, title, text)
