/*
 * Immutable value pairing a chatId string with a Long until.
 */
package com.dranevia.social.ui.u3social.live

data class LanternLit(val chatId: String, val until: Long)
