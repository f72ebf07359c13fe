package com.dranevia.social.ui.games

/**
 * A locally stored wave bundle.
 *
 *  - [manifest] the bundle's manifest as a map.
 *  - [files] the number of files, [unpacked] the unpacked size and [size] the packed size.
 *  - [icon] the bundle's icon bytes, or null.
 */
data class WaveLocal(
    val manifest: Map<String, Any?>,
    val files: Int,
    val unpacked: Long,
    val size: Long,
    val icon: ByteArray?
)
