package com.dranevia.social.ui.u3social.effect

import com.dranevia.social.data.Snap

/** An author carrying a ready [Snap]. */
data class EffectUser(val id: String, val snap: Snap)
