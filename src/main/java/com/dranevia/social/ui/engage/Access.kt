/*
 * Holds three independent boolean access flags, each false unless set.
 */
package com.dranevia.social.ui.engage

data class Access(val dev: Boolean = false, val owner: Boolean = false, val admin: Boolean = false)
