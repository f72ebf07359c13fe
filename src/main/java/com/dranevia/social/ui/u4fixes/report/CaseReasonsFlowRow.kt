/*
 * Adds one Tag to the enclosing FlowRow for each entry in the "reasons" list, with text such as
 * "spam · 3" built from that entry's label and n, and colours taken from cs.h and cs.i.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.runtime.Composable
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.FlowRowScope

@Composable
private fun FlowRowScope.CaseReasonsFlowRow(content: Map<String, Any?>, cs: ColorScheme) {
    list(content["reasons"]).map { map(it) }.forEach { re ->
        Tag("${str(re["label"])} · ${long_(re["n"])}", cs.h, cs.i)
    }
}
