/*
 * Renders one group's heading as a lazy-list item, padded 20dp at the sides and 14dp above.
 */
package com.dranevia.social.ui.landfall

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Heading of a group in the people sheet: its label and how many people are in it. */
internal class PeopleSheetHeader(private val label: String, private val ps: List<Person>, private val cs: ColorScheme) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) = Text("$label · ${ps.size}",
        modifier = Modifier.padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 4.dp),
        color = cs.primary, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
}
