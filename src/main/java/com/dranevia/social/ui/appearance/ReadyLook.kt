/*
 * Named preset with a subtitle and a function that maps the settings to the look it applies.
 */
package com.dranevia.social.ui.appearance

import com.dranevia.social.data.RippleSettings

internal data class ReadyLook(val name: String, val sub: String, val apply: RippleSettings.() -> RippleSettings)
