/*
 * Captures a main value, a frame, a flag and two integers, then renders one of three composables
 * on each two-argument invoke(). Kind 0 draws the bottom bar for a MainTab, kind 1 draws a ribbon
 * pill, and kind 2 draws a video player box for an ExoPlayer. The fields are typed as Object, so
 * each branch casts player and frame to its own types. Kinds 0 and 1 pass the flag before the
 * frame, and kind 2 passes the frame first, matching each constructor's parameter order.
 */
package com.dranevia.social.ui.home;

import P5.e_2;

import Q0.m_2;

import androidx.media3.exoplayer.ExoPlayer;

import c1.q_2;

import com.dranevia.social.data.MainTab;
import com.dranevia.social.ui.engage.IdentityUiKt;
import com.dranevia.social.ui.engage.Ribbon;
import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.u4.GlassFrame;

public final class PlayerActionHandler implements e_2 {
    public final int kind;
    public final Object player;
    public final Object frame;
    public final boolean flag;
    public final int first;
    public final int second;

    /**
     * Used for kinds 0 and 1. player must be a MainTab or a Ribbon and frame a GlassFrame or a
     * c1.q_2 respectively, or the casts in invoke throw ClassCastException.
     */
    public PlayerActionHandler(Object player, boolean flag, Object frame, int first, int second, int kind) {
        this.kind = kind;
        this.player = player;
        this.flag = flag;
        this.frame = frame;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 2, keeping the ExoPlayer in player and the modifier in frame.
     */
    public PlayerActionHandler(ExoPlayer exoPlayer, q_2 modifier, boolean flag, int first, int second) {
        this.kind = 2;
        this.player = exoPlayer;
        this.frame = modifier;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        // Every branch casts the first argument to a composer and unboxes the second from Integer,
        // so a null second argument throws NullPointerException.
        switch (this.kind) {
            case 0:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = (Integer) arg;
                    int first = this.first;
                    int second = this.second;
                    return TabsKt.bottomBarAt((MainTab) this.player, this.flag, (GlassFrame) this.frame, first, second, composer, intValue);
                }
            case 1:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = (Integer) arg;
                    int first = this.first;
                    int second = this.second;
                    return IdentityUiKt.invokeRibbonPill((Ribbon) this.player, this.flag, (q_2) this.frame, first, second, composer, intValue);
                }
            // Any kind from 2 upward plays through playerBox with the frame ahead of the flag.
            default:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = (Integer) arg;
                    int first = this.first;
                    int second = this.second;
                    return U2SocialRemixKt.playerBox((ExoPlayer) this.player, (q_2) this.frame, this.flag, first, second, composer, intValue);
                }
        }
    }
}
