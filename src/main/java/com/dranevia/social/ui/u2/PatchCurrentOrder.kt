/*
 * Sends order under the "order" key to VideoApi.patchCurrent for list id.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoApi

// Saves the new item order of the current list after a move up.
internal suspend fun patchCurrentOrder(id: String, order: List<String>) {
    VideoApi.patchCurrent(id, mapOf("order" to order))
}
