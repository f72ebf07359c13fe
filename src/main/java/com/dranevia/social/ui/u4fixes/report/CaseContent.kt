/*
 * Renders a reported item's content map as one padded vertical card: a fixed heading, the title
 * and body text when present, a note when the item is a snap, one MediaBox per media entry, and a
 * "(no text)" placeholder when nothing else is present. Every value is read through the str, map,
 * list and bool helpers rather than by casting the map entries directly.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import androidx.compose.material3.Text
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme

@Composable
private fun CaseContent(cs: ColorScheme, content: Map<String, Any?>) {
    Column(Modifier.fillMaxWidth().padding(14.dp), Arrangement.Top, Alignment.Start) {
        Text("Reported content", color = cs.s, style = MaterialTheme.typography.m)
        // A null or blank title is skipped together with its spacer, so the layout gets no empty
        // gap.
        str(content["title"]).takeUnless { it.isNullOrBlank() }?.let {
            Spacer(Modifier.height(6.dp)); Text(it, style = MaterialTheme.typography.h)
        }
        str(content["text"]).takeUnless { it.isNullOrBlank() }?.let {
            Spacer(Modifier.height(6.dp)); Text(it, style = MaterialTheme.typography.j)
        }
        val snap = map(content["snap"])
        // The flag is read from the "snap" key inside the nested "snap" map, not from the top
        // level of content.
        if (bool(snap["snap"])) {
            Text("Snap · only the reported snap is shared with moderators", color = cs.s, style = MaterialTheme.typography.n)
        }
        list(content["media"]).map { map(it) }.forEach { m ->
            Spacer(Modifier.height(8.dp))
            MediaBox(m)
        }
        // The placeholder appears only when title and text are both blank and the media list is
        // empty, so an item with only the snap flag still shows "(no text)".
        val noText = str(content["text"]).isNullOrBlank() && str(content["title"]).isNullOrBlank() && list(content["media"]).isEmpty()
        if (noText) Text("(no text)", color = cs.s, style = MaterialTheme.typography.k)
    }
}
