package com.dranevia.social.ui.u3.chat

import kotlinx.serialization.Serializable

/** One surge trigger: a [phrase] paired with the [effect] it plays. */
@Serializable
data class SurgeWord(val phrase: String, val effect: String)
