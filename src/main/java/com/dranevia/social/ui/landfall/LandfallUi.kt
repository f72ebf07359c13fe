/*
 * Holds two app-wide values in MutableState holders: the pending plan request and a shared draft
 * waiting for a chat.
 */
package com.dranevia.social.ui.landfall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object LandfallUi {
  private val reqState: MutableState<Req?> =
      mutableStateOf(null)
  private val incomingState: MutableState<Draft?> =
      mutableStateOf(null)
  var req: Req?
    get() = reqState.value
    set(value) {
      reqState.value = value
    }

  /** Draft shared into the app, waiting for a chat pick. */
  var incoming: Draft?
    get() = incomingState.value
    set(value) {
      incomingState.value = value
    }

  fun compose(chatId: String, d: Draft = Draft()) {
    // The chat id fills both host and chatId; without a draft argument, a new Draft() is used.
    req = Req(chatId, chatId, d)
  }

  data class Req(val host: String, val chatId: String, val draft: Draft)
}
