/*
 * Pairs a theme id and label with a period in milliseconds.
 */
package com.dranevia.social.ui.beta

data class ProfileThemeDef(val id: String, val label: String, val periodMs: Int)
