/*
 * Click action for one crash row that opens the "crash" destination for that row's fp value, or
 * for an empty string when str returns null.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevApp

internal class OpenCrashAction(val map: Map<String, Any?>) : Function0<Unit> {
    public override fun invoke(): Unit {
        DevApp.open("crash", str(map["fp"]).orEmpty())
    }
}
