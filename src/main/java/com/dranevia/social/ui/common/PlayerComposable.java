/*
 * Replays one of two composable calls, an avatar wrapper or a shorts page, as a Function2 taking a
 * composer and an Integer. Both constructors write the same fields, but subject, value and extra
 * change type. Selector 0 stores two Strings and a modifier, and selector 1 stores a Post, an
 * ExoPlayer and a Function1. invoke unboxes the Integer and passes it last, after the stored
 * changed and defaults ints.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function1;
import P5.Function2;

import Q0.m_2;

import androidx.media3.exoplayer.ExoPlayer;

import c1.q_2;

import com.dranevia.social.data.Post;
import com.dranevia.social.ui.shorts.ShortsScreensKt;

public final class PlayerComposable implements Function2 {
    public final boolean label;
    public final Function0 action;
    public final boolean flag;
    public final int selector;
    public final Object subject;
    public final Object extra;
    public final int changed;
    public final Object value;
    /**
     * size is a float in both cases. avatarWrapper gets it third, right after the two Strings.
     * shortPage gets it after the Function1, just before changed.
     */
    public final float size;
    public final int defaults;

    public PlayerComposable(String text, String secondaryText, float size, q_2 modifier, boolean label, boolean flag, Function0 action, int changed, int defaults) {
        this.selector = 0;
        this.subject = text;
        this.value = secondaryText;
        this.size = size;
        this.extra = modifier;
        this.label = label;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // P5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // An instance from the first constructor always has selector 0. The second always has 1,
        // which falls to the default branch.
        switch (this.selector) {
            case 0:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return ComponentsKt.avatarWrapper((String) this.subject, (String) this.value, this.size, (q_2) this.extra, this.label, this.flag, this.action, changed, defaults, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // The order here (post, label, player, flag, action, callback, size) mirrors
                    // the second constructor's parameter order. A new parameter must be threaded
                    // through both places.
                    return ShortsScreensKt.shortPage((Post) this.subject, this.label, (ExoPlayer) this.value, this.flag, this.action, (Function1) this.extra, this.size, changed, defaults, composer, intValue);
                }
        }
    }

    public PlayerComposable(Post post, boolean label, ExoPlayer exoPlayer, boolean flag, Function0 action, Function1 function1, float size, int changed, int defaults) {
        this.selector = 1;
        this.subject = post;
        this.label = label;
        this.value = exoPlayer;
        this.flag = flag;
        this.action = action;
        this.extra = function1;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }
}
