/*
 * States: loading and working carry progress plus a note; failed carries a message.
 */
package com.dranevia.social.ui.engage

sealed interface Phase {
    data class Loading(val p: Float, val note: String) : Phase
    data class Working(val p: Float, val note: String) : Phase
    data object Ready : Phase
    data class Failed(val msg: String) : Phase
}
