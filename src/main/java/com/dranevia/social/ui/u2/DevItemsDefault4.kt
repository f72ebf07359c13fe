/*
 * Builds the content for one crash row: a title taken from the crash message and a subtitle line
 * of details joined by middle dots. Tapping the row runs OpenCrashAction for that item.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.list
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevRow
import com.dranevia.social.ui.engage.devAgo
import com.dranevia.social.ui.engage.devNum

internal fun DevItemsDefault4(items: List<Map<String, Any?>>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val versions = list(item["versions"]).joinToString(", ", transform = VersionsJoinFormatter)
    val message = str(item["message"]) ?: "?"
    // First line of the message, at most 120 characters
    val title = message.substringBefore('\n').take(120)
    val format = (str(item["app"]) + " \u00b7 " + str(item["kind"]) + " \u00b7 " + devNum(item["count"]) + "\u00d7 \u00b7 " + devNum(item["people"]) + " people \u00b7 v " + versions + " \u00b7 last " + devAgo(devNum(item["last"])))
    DevRow(title, format, onClick = OpenCrashAction(item))
}
