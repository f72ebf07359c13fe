/*
 * Picks the hint text under a new community's name field from the current name, whether it is
 * valid, and the result of the name lookup.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
internal fun CreateCommunityNameHint(
    lower: String,
    valid: Boolean,
    nameState: MutableState<String>,
    takenState: MutableState<Boolean?>,
) {
    var taken by takenState
        var name by nameState
        // Order decides the message: an empty name shows the rules, an invalid name never shows a
        // lookup result, and a null lookup result shows Checking.
        val msg = when {
            name.isEmpty() -> "3–24 letters, numbers or underscores"
            !valid -> "Use 3–24 letters, numbers or underscores (some names are reserved)"
            taken == true -> "p/$lower already exists"
            taken == false -> "p/$lower is available"
            else -> "Checking…"
        }
        Text(msg)
}
