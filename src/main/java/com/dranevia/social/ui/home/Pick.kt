/*
 * Holds one picked media Uri, its video flag and editable alt text.
 */
package com.dranevia.social.ui.home

import android.net.Uri

data class Pick(val uri: Uri, val isVideo: Boolean, var alt: String = "")
