/*
 * Draws one lockbox list entry and opens that entry's page when it is tapped.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.str
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/// Row of the lockbox list; clicking it opens the item's screen.
@Composable
fun LazyItemScope.ItemRowLambda(items: List<Any?>, index: Int) {
    // An item that is not a Map makes this cast throw.
    val row = items[index] as Map<String, Any?>
    LockRow(row, {
        // The page argument is the row's id as a string, or an empty string when str gives null.
        Nav.push(Screen.PageArg("u4r/lockitem", str(row["id"]) ?: ""))
    })
}
