/*
 * Turns the launching intent into LandfallUi.incoming, then hands off to MainActivity with the
 * pick extra set to true.
 */
package com.dranevia.social.ui.landfall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dranevia.social.MainActivity

/**
 * Stores the shared content as the incoming draft, opens MainActivity in pick mode and
 * finishes immediately, with no UI of its own.
 */
class SendEventActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If Draft.fromCobalt throws, incoming keeps its earlier value and MainActivity is still
    // started.
    runCatching { LandfallUi.incoming = Draft.fromCobalt(intent) }
    // With CLEAR_TOP, any activities above an existing MainActivity in its task are closed.
    startActivity(Intent(this, MainActivity::class.java).putExtra(EXTRA_PICK, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    finish()
  }

  companion object {
    const val EXTRA_PICK = "u4_landfall_pick"
  }
}
