/*
 * Lazy list header that shows how many maps are in rep, e.g. three entries give "Reported (3)". It
 * counts the list it was constructed with.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.SectionLabel

private class ReportedLabelItem(private val rep: List<Map<String, Any>>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SectionLabel("Reported (${rep.size})", modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 8.dp))
    }
}
