/*
 * add() records nothing, and clear() sends a DELETE for the history.
 */
package com.dranevia.social.data

// viewed posts aren't recorded; add() is a no-op
object History {
    suspend fun add(p: Post) {
    }

    suspend fun clear() { Api.delete("/v1/me/history") }
}
