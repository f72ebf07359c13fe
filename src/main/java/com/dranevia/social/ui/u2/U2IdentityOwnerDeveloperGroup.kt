/*
 * Shows a search field above a list of people. While fewer than two non-blank characters are
 * typed, the list shows the current developers from devs. Otherwise it shows whatever is in found.
 * The caller owns all three states and must fill found from query, because this code only writes
 * query and reads the other two.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import com.dranevia.social.ui.engage.PersonRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note

@Composable
internal fun U2IdentityOwnerDeveloperGroup(
    query: MutableState<String>,
    found: MutableState<List<Map<String, Any?>>>,
    devs: MutableState<List<Map<String, Any?>>>,
) {

            Note("Developer access (betas, developer tools, flair) and the Developer badge are " +
                "separate. Give either, both, or a banner instead.")
            // onValueChange keeps only the first 30 characters, so longer input such as pasted
            // text is cut off.
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it.take(30) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                placeholder = { Text("Find user by @username or email") },
                leadingIcon = { Icon(Icons.Rounded.Search, null) },
                singleLine = true,
                shape = RoundedCornerShape(24.dp),
            )
            // Because of trim, surrounding spaces do not count. For example, " a " has a trimmed
            // length of 1, so devs is still shown.
            val list = if (query.value.trim().length >= 2) found.value else devs.value
            list.forEach { PersonRow(it) }
            if (query.value.trim().length < 2) {
                Note(if (devs.value.isEmpty()) "No developers yet." else "Above: everyone " +
                    "with developer access.")
            }
}
