/*
 * One media attachment: its URI, a video flag and an optional MIME type.
 */
package com.dranevia.social.ui

import android.net.Uri

data class Attachment(val uri: Uri, val isVideo: Boolean, val mime: String? = null)
