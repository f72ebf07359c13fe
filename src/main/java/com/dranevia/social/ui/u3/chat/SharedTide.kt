/*
 * Serializable record pairing a MsgStyle with an optional photo string and v, which defaults to 1.
 */
package com.dranevia.social.ui.u3.chat

import kotlinx.serialization.Serializable

@Serializable
data class SharedTide(
    val v: Int = 1,
    val style: MsgStyle = MsgStyle(),
    val photo: String? = null,
)
