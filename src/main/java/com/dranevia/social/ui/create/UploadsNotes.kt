/*
 * Adds fixed notes to the uploads list: one that always says uploads carry on, and a Wi-Fi warning
 * with a spacer above it, shown only when the device requires Wi-Fi and the network is metered.
 */
package com.dranevia.social.ui.create

import M0.B0_2
import M0.O6
import M0.g6
import Q0.Y0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.Composable
import c1.n_2
import t0.e_2

// ── Uploads screen ──────────────────────────────────────────────────────────
// Notes shown as an item of the uploads list.
@Composable
internal fun a_2.uploadsNotes(device: Y0_2<Device?>, metered: Y0_2<Boolean>) {
    g6.b(
        "Uploads keep going if you close the app, and pick up where they left off after a network change.",
        color = B0_2.a.current.s,
        style = O6.a.current.l,
    )
    // Both must hold, so on an unmetered network the warning stays hidden even with Wi-Fi-only on.
    if (uploadsDevice(device).uploadWifiOnly && uploadsMetered(metered)) {
        e_2.b(c_2.g(n_2.b, 6))
        g6.b(
            "Waiting for Wi-Fi — \"Upload only on Wi-Fi\" is on (Settings → Data & network).",
            color = B0_2.a.current.a,
            style = O6.a.current.l,
        )
    }
}
