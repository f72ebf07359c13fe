/*
 * Stores four captured values in untyped slots and, when invoked, casts them back and forwards
 * them to one of six static helpers picked by kind. The three constructors fill the same slots in
 * different orders. The first puts a CoroutineScope in first and a MutableState in second. The
 * second lets the caller choose what goes in first. The third fixes kind 2 and keeps a String in
 * second. invoke() therefore depends on each kind being built with the constructor whose slot
 * layout its case reads.
 */
package com.dranevia.social.ui.home;

import runtime.ChannelState;
import runtime.MutableState;

import android.content.Context;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Community;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;

import functions.Function0;

import snapshots.Action;

import api.ApiScope;

import coroutines.CoroutineScope;

public final class SwitchedCaptureThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * This matches the layout cases 0 and 3 read, with a CoroutineScope in first and a
     * MutableState in second.
     */
    public SwitchedCaptureThunk(int i, MutableState state, CoroutineScope scope, Object third, Object fourth) {
        this.kind = i;
        this.first = scope;
        this.second = state;
        this.third = third;
        this.fourth = fourth;
    }

    public SwitchedCaptureThunk(int i, MutableState state, Object first, Object third, Object fourth) {
        this.kind = i;
        this.first = first;
        this.third = third;
        this.second = state;
        this.fourth = fourth;
    }

    public SwitchedCaptureThunk(String s, CoroutineScope scope, ChannelState channelState, Context context) {
        this.kind = 2;
        this.second = s;
        this.first = scope;
        this.third = channelState;
        this.fourth = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommentsKt$CommentItem$8.confirmDelete((CoroutineScope) this.first,
                        (MutableState) this.second, (Post) this.third, (Comment) this.fourth);
            case 1:
                // Case 1 reads first as a String, a layout only the second constructor can supply,
                // since the first constructor demands a CoroutineScope there.
                return ComposerKt$ComposerScreen$3.addEntry((String) this.first,
                        (Action) this.third, (MutableState) this.second, (MutableState) this.fourth);
            case 2:
                return ExploreKt$TagScreen$2$1.toggleMuted((String) this.second,
                        (CoroutineScope) this.first, (ChannelState) this.third, (Context) this.fourth);
            case 3:
                CoroutineScope scope = (CoroutineScope) this.first;
                return LibraryKt$LibraryScreen$4.clearHistory((MutableState) this.second, scope,
                        (Context) this.third, (MutableState) this.fourth);
            case 4:
                return ExploreKt.togglePoolJoin((ApiScope) this.first,
                        (MutableState) this.second, (Community) this.third, (Context) this.fourth);
            default:
                // Like case 4, the default case expects an ApiScope, but it reads it from third
                // and reads a UserProfile from first.
                ApiScope apiScope = (ApiScope) this.third;
                return ExploreKt.followOnClick((UserProfile) this.first, apiScope,
                        (MutableState) this.second, (Context) this.fourth);
        }
    }
}
