/*
 * Immutable verdict of one position report: whether the fix was stored and why not, the live and
 * lantern flags, and the seconds until the next report.
 */
package com.dranevia.social.ui.u3social.live

data class PosResult(val stored: Boolean, val reason: String?, val live: Boolean, val lantern: Boolean, val next: Int)
