/*
 * Holds two app-wide values in MutableState holders: the pending plan request and a shared draft
 * waiting for a chat.
 */
package com.dranevia.social.ui.landfall

import Q0.S_2
import Q0.d_2
import androidx.compose.runtime.MutableState

object LandfallUi {
  private val reqState: MutableState<Req?> =
      d_2.R(null, S_2.h0)
  private val incomingState: MutableState<Draft?> =
      d_2.R(null, S_2.h0)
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
