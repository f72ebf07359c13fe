/*
 * Packs what the watch screen's list content needs into a one-argument function: the media, the
 * video info, the event callback, the scope, the context, the ExoPlayer, a playback rate and four
 * state holders. invoke casts its argument to u0.q_2 and passes it last, after the captured
 * values, to lazyColumnContent. Each invocation therefore rebuilds the content from the same
 * captured objects.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.dranevia.social.data.Media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class WatchScreenAction implements Function1 {

    public final VideoInfo videoInfo;

    public final Function3 onEvent;

    public final Media media;

    public final CoroutineScope scope;

    public final Context context;

    public final MutableState firstState;

    public final MutableState secondState;

    public final ExoPlayer player;

    /**
     * A double fixed at construction; unlike the state holders, it cannot change between
     * invocations.
     */
    public final double rate;

    public final Q0.W_2 rateState;

    public final MutableState thirdState;

    public WatchScreenAction(Media media, VideoInfo videoInfo, CoroutineScope scope, Context context, ExoPlayer player, double rate, Function3 onEvent, MutableState firstState, MutableState secondState, Q0.W_2 rateState, MutableState thirdState) {
        this.videoInfo = videoInfo;
        this.onEvent = onEvent;
        this.media = media;
        this.scope = scope;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
        this.player = player;
        this.rate = rate;
        this.rateState = rateState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object listScope) {
        // The forwarding order differs from the constructor's order: videoInfo and onEvent come
        // before media.
        return U2VideoPlayerKt$WatchScreen$17.lazyColumnContent(this.videoInfo, this.onEvent, this.media, this.scope, this.context, this.firstState, this.secondState, this.player, this.rate, this.rateState, this.thirdState, (u0.q_2) listScope);
    }
}
