/*
 * Suspends while posting a freeze-on request for the username currently in freezeName.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.EmApi

internal suspend fun U6EmergencyOwner18Freeze(freezeName: MutableState<String>) {
    EmApi.post("/v1/emergency/freeze", mapOf("username" to freezeName.value, "on" to true))
}
