/*
 * Serializable record of a name and a code string, plus a Long at that defaults to 0.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dranevia.social.ui.u3.SavedLook")
data class SavedLook(val name: String, val code: String, val at: Long = 0L)
