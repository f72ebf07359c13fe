/*
 * Defers one of twelve actions that each need four captured values, stored as Object so that one
 * class serves them all. The constructors differ only in how they fill the four slots; invoke then
 * casts each slot to the type the chosen handler needs. Each kind expects a particular type in
 * each slot, so an instance built with a kind and values that disagree compiles but fails with
 * ClassCastException when invoked. Kinds 4 and 8 are fixed by their own constructors; the other
 * two constructors take kind from the caller.
 */
package com.dranevia.social.ui.engage;

import M0.I6;

import android.content.Context;

import java.util.Calendar;

/**
 * No-argument callback holding four captured values; {@code kind} picks the handler and how the values are cast.
 */
public final class MultiArgThunk implements P5.a_2 {

    /**
     * Values 0 to 10 pick named cases; 11 and any other value reach launchItem in the default
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object host;
    public final Object subject;
    public final Object target;

    /**
     * Sets kind 4, whose case reads the scope from owner, the context from host, the callback from
     * subject and the text from target.
     */
    public MultiArgThunk(a6.v_2 coroutineScope, Context context, P5.a_2 callback, String text) {
        this.kind = 4;
        this.owner = coroutineScope;
        this.host = context;
        this.subject = callback;
        this.target = text;
    }

    /**
     * Sets kind 8; host gets the context and the two d.i_2 values go into owner and target,
     * matching how case 8 reads them.
     */
    public MultiArgThunk(Context context, d.i_2 launcher, Q0.b0_2 state, d.i_2 otherLauncher) {
        this.kind = 8;
        this.host = context;
        this.owner = launcher;
        this.subject = state;
        this.target = otherLauncher;
    }

    /**
     * When the static type of the third argument is Context, Java picks this overload over the
     * next one, so that argument lands in host; with the next overload the third argument lands in
     * target instead.
     */
    public MultiArgThunk(Object owner, Object subject, Context context, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.host = context;
        this.target = target;
    }

    /**
     * The third argument goes to target and the fourth to host; callers must pass them in the slot
     * order their kind's case reads.
     */
    public MultiArgThunk(Object owner, Object subject, Object target, Object host, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.target = target;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    EngPingInfo ping = (EngPingInfo) this.subject;
                    return ComposableSingletons$EngageOwnerKt$8.onPingClick((a6.v_2) this.owner, ping, (Q0.Y_2) this.target, (Context) this.host);
                }
            case 1:
                return EngageOwnerKt$EngagePicksScreen$1.onPickClick((f6.c_2) this.owner, (EngPick) this.subject, (Q0.Y_2) this.target, (Context) this.host);
            case 2:
                return U2IdentityKt$RibbonEditor$6.onRibbonClick((a6.v_2) this.owner, (Ribbon) this.subject, (P5.a_2) this.target, (Q0.b0_2) this.host);
            case 3:
                // Kind 3 is the only case with no Context slot; host holds an I6 here and target a
                // Calendar.
                return U2SiteKt$PickDateTime$4.onPick((P5.c_2) this.owner, (M0.M1_2) this.subject, (Calendar) this.target, (I6) this.host);
            case 4:
                {
                    String text = (String) this.target;
                    return U2SiteKt$SiteModeration$11$1.onLaunch((a6.v_2) this.owner, (Context) this.host, (P5.a_2) this.subject, text);
                }
            case 5:
                return U2SocialRemixKt$U2SocialRemixSheet$2.onRemixClick((RemixInfo) this.owner, (String) this.subject, (Context) this.host, (P5.a_2) this.target);
            case 6:
                return U2VideoListsKt$PremiereScreen$4.onLaunch((a6.v_2) this.owner, (String) this.subject, (Q0.Y_2) this.target, (Context) this.host);
            case 7:
                {
                    a6.v_2 coroutineScope = (a6.v_2) this.owner;
                    // Here subject comes first in the handler call, ahead of the scope held in
                    // owner.
                    return U2VideoListsKt$TrailScreen$5.onLaunch((Q0.b0_2) this.subject, coroutineScope, (Context) this.host, (Q0.Y_2) this.target);
                }
            case 8:
                return U2VideoNewKt$NewDeepDiveScreen$1.onLaunch((Context) this.host, (d.i_2) this.owner, (Q0.b0_2) this.subject, (d.i_2) this.target);
            case 9:
                return U2VideoPlayerKt$WatchScreen$17$1$1$2.onVideoClick((a6.v_2) this.owner, (VideoInfo) this.subject, (Q0.b0_2) this.target, (Context) this.host);
            case 10:
                return U6EmergencyKt$SentinelSettingsDialog$3.onLaunch((a6.v_2) this.owner, (Q0.b0_2) this.subject, (Q0.b0_2) this.target, (Q0.b0_2) this.host);
            // Kind 11 and any unlisted value end here, expecting an f6.c_2 in owner, a Q0.b0_2 in
            // subject, a String in target and a Context in host.
            default:
                return U2VideoListsKt.launchItem((f6.c_2) this.owner, (Q0.b0_2) this.subject, (String) this.target, (Context) this.host);
        }
    }
}
