package com.dranevia.social.ui.create

import com.dranevia.social.data.Snap

/** Something you can send a snap to. */
data class SnapTarget(val key: String, val label: String, val snap: Snap?)
