/*
 * Shows a single prompt label for the field being set.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.util.Locale

/** "Set <field>" label, using the lowercased display name from FIELD_NAMES when there is one. */
@Composable
private fun FieldLabel(field: String) {
    // Keys missing from FIELD_NAMES show the raw key, not lowercased.
    val label = FIELD_NAMES[field]?.lowercase(Locale.ROOT) ?: field
    Text(
        text = "Set $label",
    )
}
