/*
 * Makes the same request as patchCurrentOrder: VideoApi.patchCurrent with order under the "order"
 * key.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoApi

// Saves the new item order of the current list after a move down.
internal suspend fun patchCurrentOrderDown(id: String, order: List<String>) {
    VideoApi.patchCurrent(id, mapOf("order" to order))
}
