/*
 * Ties a backdrop to its glass style and to the observable top and bottom values. The style is not
 * observable and can be set only inside this module.
 */
package com.dranevia.social.ui.u4

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class GlassFrame(val backdrop: GlassBackdrop) {
    var style: GlassStyle = GlassStyle.Off
        internal set
    var top by mutableIntStateOf(0)
    var bottom by mutableIntStateOf(0)
}
