/*
 * Fetches one page from VideoApi.deepDives using the current sort, uid and cursor. The result's
 * first value is the page of posts and its second is the next cursor. items becomes the passed
 * list snapshot plus the page, so 20 posts plus a page of 10 gives 30.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Post

// Appends the next page to the list and remembers the cursor for the page after it; failures are ignored.
suspend fun loadDeepDivesPage(
    uid: String?,
    sort: MutableState<String>,
    cursor: MutableState<String?>,
    list: List<@JvmSuppressWildcards Post>,
    items: MutableState<List<Post>>,
) {
    runCatching {
        VideoApi.deepDives(sort.value, uid, cursor.value)
    }.onSuccess { res ->
        items.value = list + res.first
        cursor.value = res.second
    }
}
