/*
 * Launch time plus premiere and live flags; live defaults to false.
 */
package com.dranevia.social.ui.engage

data class LaunchSpec(val at: Long, val premiere: Boolean, val live: Boolean = false)
