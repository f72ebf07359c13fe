/*
 * Sends the answer for an ask, with surrounding whitespace trimmed from the typed text.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.Ask
import com.dranevia.social.ui.engage.SocialApi

internal suspend fun answerAsk(ask: Ask, text: MutableState<String>) { SocialApi.answer(ask.id, text.value.trim()) }
