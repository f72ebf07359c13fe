/*
 * Tells the user that removed engagement stays in the log and can be restored with Undo.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun AltsUndoHint(kind: MutableState<String>) {
    // A kind of "user" reads as "account"; any other kind is shown as it is.
    Text(
        "Their likes, dislikes, views or follows on this " +
            (if (kind.value == "user") "account" else kind.value) +
            " are removed and kept in the log, so you can put them back with Undo."
    )
}
