/*
 * Renders the tag pairs held in shared state as a wrap-around row of chips, one per pair, and
 * tapping a chip opens that tag's screen; the list is re-read on each recomposition.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip

internal class DashboardTagChip(
    private val tags: MutableState<List<Pair<String, Long>>>
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        val tagsValue = tags.value
        // One chip per tag, labelled with its usage count
        for (tag in tagsValue) {
            // A pair ("news", 42) becomes "#news · 42", but only the bare "news" is handed to the
            // tag screen on click.
            val tagValue = "#" + tag.first + " · " + tag.second
            val tagLabel = tag.first
            Chip(tagValue, false, { pushTag(tagLabel) })
        }
    }

    companion object {
        private fun pushTag(tag: String) {
            Nav.push(Screen.Tag(tag))
        }
    }
}
