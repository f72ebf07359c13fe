/*
 * Maps pager pages onto three shared players by page modulo three. Pages three apart share a
 * player, and load rebinds a slot only when its recorded post id changes.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.dranevia.social.data.Codecs
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.url
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * Keeps a small FIXED pool (3) of players alive and rebinds them as the pager moves,
 * so a page's player is reused instead of created anew.
 */
class PlayerPool(ctx: Context) {

    private val factory = DefaultMediaSourceFactory(OkHttpDataSource.Factory(MediaHttp.client))
    /**
     * Built once at construction, and every player shares the same factory instance.
     */
    val players: List<ExoPlayer> = List(3) {
        Codecs.player(ctx).setMediaSourceFactory(factory).build().apply {
            // Loop the clip at full volume.
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 1f
        }
    }

    /** Which post each slot is currently holding, so we only re-prepare on change. */
    private val loaded = arrayOfNulls<String>(3)

    /** The player assigned to a pager page. Pool of 3 → page % 3. */
    fun forPage(page: Int): ExoPlayer = players[page % 3]

    /** Point a page's slot at a post, preparing it only if it isn't already there. */
    fun load(page: Int, post: Post) {
        val slot = page % 3
        // If the same id is already in the slot, the call returns early and leaves that player
        // untouched. Pages 1 and 4 share slot 1, so moving from 1 to 4 rebinds it.
        if (loaded[slot] == post.id) return
        // A post without media returns before its id is recorded, so the slot keeps its previous
        // post.
        val media = post.media.firstOrNull() ?: return
        loaded[slot] = post.id
        val player = players[slot]
        val item = MediaItem.fromUri(media.url())
        player.setMediaItem(item)
        player.playWhenReady = false
        player.seekTo(0L)
        player.prepare()
    }

    /** Which post a slot currently holds. */
    fun loadedId(page: Int): String? = loaded[page % 3]

    /**
     * Players are built only at construction, so the pool cannot rebuild them after this.
     */
    fun release() = players.forEach { it.release() }
    fun dispose() = release()
}
