/*
 * No-argument callback for save, toggle, answer, dismiss and post actions across several screens.
 * Each typed constructor fixes notch and places its arguments into the shared fields at, duo,
 * term, onPlaylist, result and signRef, and invoke casts them back to suit the branch. The general
 * constructor takes notch from the caller and is the only way to reach branches 4 and 5. If a
 * constructor's assignments change but its branch in invoke does not, the casts break.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class ScreenThunk implements P5.a_2 {
    public final int notch;
    public final Object at;
    public final a6.v_2 duo;
    public final Q0.b0_2 term;
    public final Object onPlaylist;
    public final Object result;
    public final Object signRef;

    public ScreenThunk(Q0.X_2 at, a6.v_2 duo, Q0.b0_2 term, String onPlaylist, Context result, Q0.b0_2 signRef) {
        // Notch 1 toggles a shipyard feature, so at must be a Q0.X_2, onPlaylist a String and
        // result a Context.
        this.notch = 1;
        this.at = at;
        this.duo = duo;
        this.term = term;
        this.onPlaylist = onPlaylist;
        this.result = result;
        this.signRef = signRef;
    }

    public ScreenThunk(Q0.b0_2 term, Q0.b0_2 signRef, Q0.b0_2 at, Context result, f6.c_2 duo, String onPlaylist) {
        // Notch 6 saves a site; the f6.c_2 stored in duo is cast back to f6.c_2 in that branch.
        this.notch = 6;
        this.duo = duo;
        this.onPlaylist = onPlaylist;
        this.term = term;
        this.signRef = signRef;
        this.at = at;
        this.result = result;
    }

    public ScreenThunk(Q0.b0_2 term, MyFlair onPlaylist, a6.v_2 duo, Q0.b0_2 signRef, Context result, Q0.b0_2 at) {
        // Notch 3 saves flair, and onPlaylist holds the MyFlair.
        this.notch = 3;
        this.term = term;
        this.onPlaylist = onPlaylist;
        this.duo = duo;
        this.signRef = signRef;
        this.result = result;
        this.at = at;
    }

    /**
     * For notch 4, at must be an Ask and onPlaylist a Q0.Y_2. For notch 5, at must be a Bulletin
     * and onPlaylist a P5.c_2.
     */
    public ScreenThunk(Q0.b0_2 term, Object at, Q0.b0_2 signRef, a6.v_2 duo, Object onPlaylist, Context result, int notch) {
        this.notch = notch;
        this.term = term;
        this.at = at;
        this.signRef = signRef;
        this.duo = duo;
        this.onPlaylist = onPlaylist;
        this.result = result;
    }

    public ScreenThunk(a6.v_2 duo, Q0.b0_2 term, Q0.b0_2 signRef, Q0.b0_2 at, DevLoaded onPlaylist, Context result) {
        // Notch 0 runs a sounding, using the DevLoaded kept in onPlaylist.
        this.notch = 0;
        this.duo = duo;
        this.term = term;
        this.signRef = signRef;
        this.at = at;
        this.onPlaylist = onPlaylist;
        this.result = result;
    }

    public ScreenThunk(PersonIdentity signRef, Ribbon at, String onPlaylist, a6.v_2 duo, Q0.b0_2 term, Context result) {
        // Notch 2 saves a ribbon; signRef holds the PersonIdentity and at holds the Ribbon.
        this.notch = 2;
        this.signRef = signRef;
        this.at = at;
        this.onPlaylist = onPlaylist;
        this.duo = duo;
        this.term = term;
        this.result = result;
    }

    public ScreenThunk(f6.c_2 duo, Q0.b0_2 term, String onPlaylist, Q0.b0_2 signRef, a1.u_2 result, Q0.b0_2 at) {
        // Notch 7, handled by the default branch, posts a bulletin, with an a1.u_2 stored in
        // result instead of a Context.
        this.notch = 7;
        this.duo = duo;
        this.term = term;
        this.onPlaylist = onPlaylist;
        this.signRef = signRef;
        this.result = result;
        this.at = at;
    }

    @Override // P5.a_2
    public final Object invoke() {
        int i = this.notch;
        switch (i) {
            case 0:
                return U2DevBoardKt$SoundingsScreen$2.runSounding(this.duo, this.term, (Q0.b0_2) this.signRef, (Q0.b0_2) this.at, (DevLoaded) this.onPlaylist, (Context) this.result);
            case 1:
                return U2DevShipyardKt$ShipyardFeatureScreen$2.toggleFeature((Q0.X_2) this.at, this.duo, this.term, (String) this.onPlaylist, (Context) this.result, (Q0.b0_2) this.signRef);
            case 2:
                return U2IdentityKt$OwnerPersonScreen$2$1$3.saveRibbon((PersonIdentity) this.signRef, (Ribbon) this.at, (String) this.onPlaylist, this.duo, this.term, (Context) this.result);
            case 3:
                return U2IdentityKt$YourFlairScreen$2.saveFlair(this.term, (MyFlair) this.onPlaylist, this.duo, (Q0.b0_2) this.signRef, (Context) this.result, (Q0.b0_2) this.at);
            case 4:
                return U2SocialAskKt$AskInboxScreen$3$2.answerAsk(this.term, (Ask) this.at, (Q0.b0_2) this.signRef, this.duo, (Q0.Y_2) this.onPlaylist, (Context) this.result);
            case 5:
                return U2SocialBulletinsKt$BulletinCard$3.dismissBulletin(this.term, (Bulletin) this.at, (Q0.b0_2) this.signRef, this.duo, (P5.c_2) this.onPlaylist, (Context) this.result);
            case 6:
                return U2SiteKt.saveSite(this.term, (Q0.b0_2) this.signRef, (Q0.b0_2) this.at, (Context) this.result, (f6.c_2) this.duo, (String) this.onPlaylist);
            // Reached by notch 7 and by any other value given to the general constructor; in that
            // case duo is cast to f6.c_2 and result to a1.u_2.
            default:
                return U2SocialBulletinsKt.postBulletin((f6.c_2) this.duo, this.term, (String) this.onPlaylist, (Q0.b0_2) this.signRef, (a1.u_2) this.result, (Q0.b0_2) this.at);
        }
    }
}
