/*
 * Holds fixed composable lambdas for developer screens: a renderer that draws nothing, a stats
 * renderer over a tab map, icon and text labels for buttons and fields, and factories that turn a
 * list of report maps into per-index key, content-type and row functions for a lazy list. Each
 * factory captures the list it is given and indexes into it directly, so an index outside that
 * list throws.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.str
import icons.AxIcons

object ComposableSingletons {

    object U2DevKt {
        /**
         * Ignores the map it receives and draws nothing.
         */
        internal val lambda1: @Composable (Map<String, Any?>) -> Unit = { _: Map<String, Any?> ->
        }

        /**
         * Both stat rows are always drawn: as? yields null when the entry is missing or not a map,
         * and plain let passes that null on instead of skipping the row.
         */
        internal val lambda2: @Composable (Map<String, Any?>) -> Unit = { tab: Map<String, Any?> ->
            (tab["online"] as? Map<*, *>).let { o -> DevStatRow { onlineStatContent(o) } }
            (tab["users"] as? Map<*, *>).let { u -> DevStatRow { usersStatContent(u) } }
        }
    }

    object U2DevLiveKt {
        val lambda1: @Composable () -> Unit = {
            Icon(AxIcons.refresh(), contentDescription = "Refresh")
        }
        val lambda2: @Composable () -> Unit = {
            Text("Look as (@username)")
        }
        val lambda3: @Composable () -> Unit = {
            Text("At this profile (@username)")
        }
        val lambda4: @Composable RowScope.() -> Unit = {
            Text("Swap")
        }
        val lambda5: @Composable () -> Unit = {
            Icon(AxIcons.refresh(), contentDescription = "Refresh")
        }
        val lambda10: @Composable RowScope.() -> Unit = {
            Text("Save")
        }
        val lambda11: @Composable RowScope.() -> Unit = {
            Text("Cancel")
        }
        val lambda12: @Composable () -> Unit = {
            Text("Leave empty for the default")
        }
        val lambda13: @Composable RowScope.() -> Unit = {
            Text("Save")
        }
        val lambda14: @Composable RowScope.() -> Unit = {
            Text("Cancel")
        }
        val lambda15: @Composable RowScope.() -> Unit = {
            Text("Cancel")
        }

        // Every report row has the same (absent) content type.
        val defaultContentType: (Any?) -> Nothing? = { _: Any? -> null }

        // Maps a list index to the key of the item at that index.
        val itemKey: (key: (Any?) -> Any, items: List<Any?>) -> (Int) -> Any get() = { key, items ->
            { index: Int -> key(items[index]) }
        }

        // Maps a list index to the content type of the item at that index.
        val itemContentType: (contentType: (Any?) -> Any?, items: List<Any?>) -> (Int) -> Any? get() =
            { contentType, items ->
                { index: Int -> contentType(items[index]) }
            }

        /**
         * Builds the row for the item at an index: the title is the report text's first line, and
         * the subtitle joins user, app and version, age and an optional suffix.
         */
        val itemContent: (items: List<Map<String, Any?>>) -> @Composable LazyItemScope.(Int) -> Unit get() =
                { items: List<Map<String, Any?>> ->
                    { index: Int ->
                        val r = items[index]
                        // First line of the report text, at most 100 characters.
                        val msg = str(r["text"])?.lineSequence()?.firstOrNull()?.take(100) ?: ""
                        val app = str(r["app"])
                        // A missing version becomes blank, while a missing app or username is
                        // interpolated as the text null.
                        val op = str(r["version"]).orEmpty()
                        val age = devAgo(devNum(r["at"]))
                        val who = str(r["username"])
                        // The suffix is added only for the Boolean true; a missing key or the
                        // string "true" adds nothing.
                        val shot = if (r["hasShot"] == true) " \u00b7 \uD83D\uDCF7" else ""

                        val subtitle = "@$who \u00b7 $app $op \u00b7 $age$shot"
                        // A click passes "bug" and the row's id, or an empty id when the map has
                        // none.
                        DevRow(
                            title = msg,
                            subtitle = subtitle,
                            onClick = { DevApp.open("bug", str(r["id"]) ?: "") },
                        )
                    }
                }
    }
}
