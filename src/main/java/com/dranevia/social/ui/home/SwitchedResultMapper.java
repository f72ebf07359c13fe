/*
 * Builds a one-argument callback from three captured values plus the value it is called with, then
 * routes all four to one of four static helpers by kind. The general constructor takes kind from
 * the caller and stores a Serializable in third. The two typed constructors fix the kind: kind 3
 * with three MutableStates, and kind 1 with a Feeds.SearchResults in second.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import com.dranevia.social.data.Feeds;
import com.dranevia.social.data.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;

import functions.Function1;

import lazy.LazyScope;

import navigation.BackStackEntry;

import snapshots.Action;

public final class SwitchedResultMapper implements Function1 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters arrive as second, third, first, so callers must order them that way. Case 2 then
     * reads all three slots as ArrayList, and case 0 reads third as a String.
     */
    public SwitchedResultMapper(Object second, Serializable serializable, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = serializable;
        this.first = first;
    }

    public SwitchedResultMapper(MutableState first, MutableState second, MutableState third) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public SwitchedResultMapper(Feeds.SearchResults results, MutableState first, MutableState third) {
        this.kind = 1;
        this.second = results;
        this.first = first;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposerKt$ComposerScreen$3.insertMention((Action) this.second,
                        (String) this.third, (MutableState) this.first, (UserProfile) obj);
            case 1:
                return ExploreKt$SearchScreen$3.populateResults((Feeds.SearchResults) this.second,
                        (MutableState) this.first, (MutableState) this.third, (LazyScope) obj);
            case 2:
                return LibraryKt.buildPostGrid((ArrayList) this.second,
                        (ArrayList) this.third, (ArrayList) this.first, (BackStackEntry) obj);
            // Kind 3 and any unmatched kind reach homeFeedContent with a LazyScope argument.
            default:
                return TabsKt.homeFeedContent((MutableState) this.first,
                        (MutableState) this.second, (MutableState) this.third, (LazyScope) obj);
        }
    }
}
