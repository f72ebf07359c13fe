package com.dranevia.social.ui.theme

import androidx.compose.ui.unit.Dp

/** Spacing scale (dp). */
data class Spacing(val xs: Dp, val s: Dp, val m: Dp, val l: Dp, val xl: Dp)
