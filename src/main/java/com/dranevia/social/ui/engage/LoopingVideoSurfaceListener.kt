/*
 * Feeds an ExoPlayer's video output into a TextureView by wrapping each new SurfaceTexture in a
 * Surface, then unhooking and freeing that Surface when the texture is destroyed.
 */
package com.dranevia.social.ui.engage

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

private class LoopingVideoSurfaceListener(private val player: ExoPlayer) : TextureView.SurfaceTextureListener {
    // The Surface is kept so it can be released when the TextureView goes away.
    var s: Surface? = null

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        // Each available texture gets its own Surface, which replaces the one held in the field
        // for later release.
        val s = Surface(texture)
        this.s = s
        player.setVideoSurface(s)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit
    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once this callback
     * ends.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // Detach the player from the dying Surface BEFORE it's released.
        player.clearVideoSurface()
        s?.release()
        return true
    }
}
