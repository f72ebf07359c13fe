/*
 * Click handler that asks DevApp to open the beta screen with the str value of the map's id.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevApp

internal class BetaOpenAction(private val b: Map<String, Any?>) : () -> Unit {
        override fun invoke() {
            DevApp.open("beta", str(b["id"]) ?: "")
        }
    }
