/*
 * Captures two objects and two ints for one of nine UI functions and calls that function from the
 * two-argument invoke, using the Composer and int it receives. The general constructor takes kind
 * explicitly. The other two constructors set kind 7 and 8 and store a Function1 in different
 * slots. invoke casts block and action according to kind, so their types must agree with the kind
 * chosen.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function1;
import P5.Function2;

import Q0.Composer;

import c1.q_2;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.games.GamesUiKt;
import com.dranevia.social.ui.games.WaveGame;
import com.dranevia.social.ui.home.ExploreKt;
import com.dranevia.social.ui.landfall.Landfall;
import com.dranevia.social.ui.landfall.LandfallCardKt;
import com.dranevia.social.ui.profile.ProfileScreensKt;
import com.dranevia.social.ui.engage.Ask;
import com.dranevia.social.ui.engage.U2SocialAskKt;
import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.appearance.U3HubKt;

public final class ScreenComposable
implements Function2 {
    /**
     * Holds a String for kind 0 and kind 8, a Function2 for kinds 1, 2, 4 and 5, a q_2 for kind 3,
     * a Function0 for kind 6, and a Function1 for kind 7.
     */
    public final Object action;
    public final Object block;
    public final int composed;
    public final int dirty;
    public final int kind;

    /**
     * Parameters arrive as composed, dirty, kind, block, action, which differs from the field
     * order. If the two leading ints are swapped, each reaches the target in the other's position.
     */
    public ScreenComposable(int n, int n2, int n3, Object block, Object action) {
        this.kind = n3;
        this.block = block;
        this.action = action;
        this.composed = n;
        this.dirty = n2;
    }

    public ScreenComposable(Function0 block, Function1 action, int n, int n2) {
        this.kind = 7;
        this.composed = n;
        this.block = block;
        this.action = action;
        this.dirty = n2;
    }

    /**
     * Here action holds the String and block holds the Function1, matching hubOptionRow, which
     * invoke reaches for kind 8 through its default branch.
     */
    public ScreenComposable(String action, int n, Function1 block, int n2) {
        this.kind = 8;
        this.action = action;
        this.composed = n;
        this.block = block;
        this.dirty = n2;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        switch (this.kind) {
            default: {
                return U3HubKt.hubOptionRow((String)this.action, this.composed, (Function1)this.block, this.dirty, (Composer)object, (int)n);
            }
            case 7: {
                return U3HubKt.hubTabItem(this.composed, (Function0)this.block, (Function1)this.action, this.dirty, (Composer)object, (int)n);
            }
            case 6: {
                return U2SocialRemixKt.topClose((q_2)this.block, (Function0)this.action, this.composed, this.dirty, (Composer)object, (int)n);
            }
            case 5: {
                return U2SocialAskKt.recomposeAskCard((Ask)this.block, (Function2)this.action, this.composed, this.dirty, (Composer)object, (int)n);
            }
            case 4: {
                return ProfileScreensKt.poolRow((Community)this.block, (Function2)this.action, this.composed, this.dirty, (Composer)object, (int)n);
            }
            case 3: {
                return LandfallCardKt.landfallCard((Landfall)this.block, (q_2)this.action, this.composed, this.dirty, (Composer)object, (int)n);
            }
            case 2: {
                return ExploreKt.userRowContent((UserProfile)this.block, (Function2)this.action, this.composed, this.dirty, (Composer)object, (int)n);
            }
            case 1: {
                return GamesUiKt.gameRow((WaveGame)this.block, (Function2)this.action, this.composed, this.dirty, (Composer)object, (int)n);
            }
            case 0: 
        }
        return PostCardKt.renderCommentsSection((Post)this.block, (String)this.action, this.composed, this.dirty, (Composer)object, (int)n);
    }
}
