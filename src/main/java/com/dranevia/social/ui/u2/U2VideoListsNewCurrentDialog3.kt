/*
 * Returns a composable lambda that stacks a name field and a visibility chip row 10dp apart. Both
 * write into state objects owned by the caller, so any code holding the same `name` and `vis` sees
 * each edit.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.ChipRow
import com.dranevia.social.ui.engage.CVIS

/** Text of the new-list dialog: the name field and the visibility chips. */
internal fun newCurrentDialogText(
    name: MutableState<String>,
    vis: MutableState<Pair<String, String>>,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // This cap is 60 characters, not the 40 used by the name dialog, so pasting 70 characters
        // keeps the first 60.
        OutlinedTextField(
            value = name.value,
            // Names are capped at 60 characters.
            onValueChange = { name.value = it.take(60) },
            label = { Text("Name") },
            singleLine = true,
        )
        // Passes the CVIS options, the current `vis` pair, a lambda picking each pair's second
        // element, and a callback that stores the given pair in `vis`.
        ChipRow(
            CVIS,
            vis.value,
            { it.second },
            { vis.value = it },
            contentPadding = PaddingValues(0.dp),
        )
    }
}
