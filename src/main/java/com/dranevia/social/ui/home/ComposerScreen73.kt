/*
 * This is a Done button that sets altFor to null. Because it is generic in T, it works with
 * whatever value type the caller uses to mark the item being edited.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Confirm button of the alt text editor; clearing `altFor` closes it. */
@Composable
internal fun <T> AltTextConfirmButton(altFor: MutableState<T?>) {
    TextButton(onClick = { altFor.value = null }) { Text("Done") }
}
