/*
 * Keeps the announcement list and unread count as state flows. refresh fills them from the server,
 * and markAllRead sets every item to read and the count to zero. Callers only observe the
 * read-only items and unread views.
 */
package com.dranevia.social.ui.u5b

import com.dranevia.social.data.Api
import com.dranevia.social.data.Server
import com.dranevia.social.data.long_
import com.dranevia.social.data.str
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonPrimitive

/**
 * Official announcements feed and its unread count, loaded from /v1/official/.
 * Failed requests are ignored and leave the current state as it is.
 */
object OfficialStore {
    private val _items = MutableStateFlow<List<OfficialItem>>(emptyList())
    val items: StateFlow<List<OfficialItem>> = _items

    private val _unread = MutableStateFlow(0)
    val unread: StateFlow<Int> = _unread

    suspend fun refresh() {
        // Without a token nothing is requested, and the current state stays as it is.
        if (Server.token == null) return
        runCatching {
            val y = Api.get("/v1/official?limit=50")
            _items.value = Api.items(y).map {
                OfficialItem(
                    id = str(it["id"]) ?: "",
                    title = str(it["title"]) ?: "",
                    text = str(it["text"]) ?: "",
                    link = str(it["link"]),
                    at = long_(it["at"]),
                    read = it["read"] == true,
                )
            }
            // Uses the server's unread number when it parses as an integer. Otherwise it counts
            // unread items locally, so 3 unread among 50 gives 3.
            _unread.value = (y["unread"] as? JsonPrimitive)
                ?.content?.toIntOrNull() ?: _items.value.count { !it.read }
        }
    }

    suspend fun markAllRead() {
        runCatching {
            Api.post("/v1/official/read", emptyMap())
        }
        // Local state is cleared even when the post fails, so the count drops to zero either way.
        _items.value = _items.value.map { it.copy(read = true) }
        _unread.value = 0
    }
}
