/*
 * Posts the trimmed, lowercased username. Success shows a toast that names the new sign-in handle
 * when the response's relogin flag is true. Failure puts the error message in status.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Api
import com.dranevia.social.data.bool
import com.dranevia.social.ui.common.toast

internal suspend fun submitUsername(state: UsernameChangeScreenState) {
  val ctx = state.ctx
  val result = runCatching {
    Api.post("/v1/username", mapOf("username" to state.newName.value.trim().lowercase()))
  }
  result.onSuccess { r ->
    val sessionSwapped = bool(r, "relogin")
    toast(
      ctx,
      if (sessionSwapped) {
        "Username changed. Next time, sign in with @${state.newName.value.trim().lowercase()}."
      } else {
        "Username changed"
      },
    )
    state.status.value = null
  }
  result.onFailure {
    state.status.value = it.message
    state.ok.value = false
  }
  // Reached on both paths, so busy is always cleared.
  state.busy.value = false
}
