/*
 * One-argument callback that picks among three deferred calls by id: binding the camera, drawing
 * the wave game content, or sending a sticker comment. Each constructor fixes the id and spreads
 * its arguments over eight generic slot fields. invoke() reads the fields back in that
 * constructor's layout and combines them with the incoming value, which is a V.g_2 result, a
 * u0.q_2 modifier or a StickerArt. Parameter order does not follow field order, so check the
 * mapping for each case before moving any argument.
 */
package com.dranevia.social.ui.create;

import M0.z0_2;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.games.GamesUiKt;
import com.dranevia.social.ui.games.WaveGame;
import com.dranevia.social.ui.home.CommentsKt;
import com.dranevia.social.ui.stickers.art.StickerArt;

import u0.q_2;

public final class CreateRouteTask implements P5.c_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final b0_2 fourth;
    public final b0_2 fifth;
    /**
     * Typed Object because its content depends on id: a g0.j for id 0, a b0_2 for id 1 and a
     * Context for id 2. In the same way, eighth is a b0_2 for ids 0 and 1 and a P5.a_2 for id 2.
     */
    public final Object sixth;
    public final b0_2 seventh;
    public final Object eighth;

    public CreateRouteTask(androidx.lifecycle.u_2 first, z.H_2 second, W.M_2 third, b0_2 fourth, b0_2 fifth, g0.j sixth, b0_2 seventh, b0_2 eighth) {
        id = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * The seventh parameter lands in third and the eighth lands in sixth. waveGameContent then
     * receives third and sixth as its last two state arguments, just before the modifier.
     */
    public CreateRouteTask(WaveGame first, z0_2 second, b0_2 fourth, b0_2 fifth, b0_2 seventh, b0_2 eighth, b0_2 third, b0_2 sixth) {
        id = 1;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.third = third;
        this.sixth = sixth;
    }

    /**
     * In this layout second holds the Post, third the Comment, eighth the completion callback and
     * sixth the Context. None of the first constructor's field types apply here.
     */
    public CreateRouteTask(f6.c_2 first, b0_2 fourth, b0_2 fifth, b0_2 seventh, Post second, Comment third, P5.a_2 eighth, Context sixth) {
        id = 2;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.eighth = eighth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0:
                {
                    V.g_2 result = (V.g_2) value;
                    g0.j view = (g0.j) sixth;
                    // eighth is declared Object, so it needs the b0_2 cast before it reaches
                    // bindCamera alongside the incoming result.
                    return CameraKt.bindCamera((androidx.lifecycle.u_2) first, (z.H_2) second, (W.M_2) third, fourth, fifth, view, seventh,
                            (b0_2) eighth, result);
                }
            case 1:
                {
                    q_2 modifier = (q_2) value;
                    WaveGame game = (WaveGame) first;
                    z0_2 colors = (z0_2) second;
                    b0_2 eighthState = (b0_2) eighth;
                    b0_2 thirdState = (b0_2) third;
                    return GamesUiKt.waveGameContent(game, colors, fourth, fifth, seventh, eighthState, thirdState, (b0_2) sixth, modifier);
                }
            // Serves id 2. value must be a StickerArt, which is passed as the last argument of
            // sendStickerComment.
            default:
                {
                    StickerArt art = (StickerArt) value;
                    f6.c_2 scope = (f6.c_2) first;
                    Comment comment = (Comment) third;
                    P5.a_2 onDone = (P5.a_2) eighth;
                    return CommentsKt.sendStickerComment(scope, fourth, fifth, seventh, (Post) second, comment, onDone, (Context) sixth, art);
                }
        }
    }
}
