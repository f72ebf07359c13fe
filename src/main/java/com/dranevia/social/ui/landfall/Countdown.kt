/*
 * Pairs a countdown's display text with its phase.
 */
package com.dranevia.social.ui.landfall

data class Countdown(val text: String, val phase: Phase)
