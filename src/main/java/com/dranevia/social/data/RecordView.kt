/*
 * Records a post view, sending history as false while privacy history is paused.
 */
package com.dranevia.social.data

// Reports a view of this post; failures are ignored.
internal suspend fun Post.recordView() {
    runCatching {
        val historyOn = !SettingsStore.value.privacy.historyPaused
        Api.post("/v1/posts/$id/view", mapOf("history" to historyOn))
    }
}
