/*
 * Holds up to three captured objects, an int and a selector, and on each two-argument invoke casts
 * them to the types the chosen target expects, calls it and returns its result. The first invoke
 * argument is always cast to Q0.m_2 and the second unboxed to an int, and the captured intArg
 * always goes just before them. Which constructor runs decides which field a value lands in, and
 * each case reads the fields in its own order. A constructor call and its kind must therefore
 * agree, or invoke fails. Nothing is checked at construction, and the final fields are reused
 * unchanged on every call.
 */
package com.dranevia.social.ui.chats;

import P5.c_2;

import android.net.Uri;

import com.dranevia.social.data.Chat;
import com.dranevia.social.data.Message;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.common.PostCardKt;
import com.dranevia.social.ui.create.EditorKt;
import com.dranevia.social.ui.create.EditorState;
import com.dranevia.social.ui.create.Layer;
import com.dranevia.social.ui.games.WaveGame;
import com.dranevia.social.ui.games.WaveHostKt;
import com.dranevia.social.ui.landfall.Landfall;
import com.dranevia.social.ui.landfall.LandfallCardKt;
import com.dranevia.social.ui.owner.U6SpamKt;
import com.dranevia.social.ui.profile.PoolsKt;
import com.dranevia.social.ui.profile.VerifyKt;
import com.dranevia.social.ui.engage.InviteCode;
import com.dranevia.social.ui.engage.Ribbon;
import com.dranevia.social.ui.engage.SiteAnn;
import com.dranevia.social.ui.engage.U2DevBoardKt;
import com.dranevia.social.ui.engage.U2IdentityKt;
import com.dranevia.social.ui.engage.U2SiteKt;
import com.dranevia.social.ui.engage.U6EmergencyKt;
import com.dranevia.social.ui.u3.chat.U3ChatRuntimeKt;
import com.dranevia.social.ui.u3social.HubFeature;
import com.dranevia.social.ui.u3social.U3BetaHubKt;
import com.dranevia.social.ui.u3social.U3PowersKt;
import com.dranevia.social.ui.u3social.effect.EffectNode;
import com.dranevia.social.ui.u3social.effect.RippleEffectKt;
import com.dranevia.social.ui.u3social.map.FriendPin;
import com.dranevia.social.ui.u3social.map.MapStatus;
import com.dranevia.social.ui.u3social.map.RippleTideMapKt;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Two-argument callback that forwards its captured values to the function selected by {@code kind}.
 */
public final class ChatRouteBinaryLambda implements P5.e_2 {
    /**
     * Leading value for every target; its type depends on kind, for example a Chat for 0, 1 and
     * 16, a Post for 2, and a Map for 6, 9 and 18.
     */
    public final Object firstArg;
    /**
     * A P5.a_2 for most kinds, but a Layer for 3, a File for 4, a String for 6, 8, 15, 16 and 18,
     * a Map for 17 and a Post for 20.
     */
    public final Object secondArg;
    /**
     * Its name follows its slot, not its place in the target calls: cases 1, 5, 7, 9, 19 and 22
     * pass it before secondArg, and the others pass it after.
     */
    public final Object fourthArg;
    /**
     * Passed unchanged as the fourth argument of every target.
     */
    public final int intArg;
    /**
     * Selects the target in invoke; 0 to 22 each pick a case, and any other value, negatives
     * included, falls to the default recomposeSetPicker call.
     */
    public final int kind;

    /**
     * Stores each argument in its same-named field; this is the overload that runs when the third
     * argument is not statically a P5.a_2.
     */
    public ChatRouteBinaryLambda(Object firstArg, Object secondArg, Object fourthArg, int intArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.intArg = intArg;
    }

    /**
     * Always builds kind 16 and swaps the first two values, so the Chat goes into firstArg and the
     * String into secondArg; case 16 reads them back that way, so callers pass the String first
     * here.
     */
    public ChatRouteBinaryLambda(String firstArg, Chat secondArg, List<?> fourthArg, int intArg) {
        this.kind = 16;
        this.firstArg = secondArg;
        this.secondArg = firstArg;
        this.fourthArg = fourthArg;
        this.intArg = intArg;
    }

    /**
     * Like the first constructor, except that the second parameter fills fourthArg and the third
     * fills secondArg. When the third argument's static type is P5.a_2, Java picks this overload
     * as the more specific one. For example, new ChatRouteBinaryLambda(chat, msg, action, 0, 1)
     * stores action in secondArg and msg in fourthArg, which is what case 1 reads.
     */
    public ChatRouteBinaryLambda(Object firstArg, Object fourthArg, P5.a_2 secondArg, int intArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
    }

    /**
     * A null changed throws NullPointerException on unboxing, and a field of the wrong type for
     * kind throws ClassCastException here rather than at construction.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ChatInfoKt.AddPeopleDialog(
                            (Chat) this.firstArg,
                            ((P5.a_2) this.secondArg),
                            ((c_2) this.fourthArg),
                            this.intArg,
                            ((Q0.m_2) composer),
                            ((Integer) changed).intValue()
                    );
            // Reads fourthArg before secondArg, matching how the P5.a_2 overload fills them.
            case 1:
                return ChatScreenKt.ComposerBar(
                            (Chat) this.firstArg,
                            ((Message) this.fourthArg),
                            ((P5.a_2) this.secondArg),
                            this.intArg,
                            ((Q0.m_2) composer),
                            ((Integer) changed).intValue()
                    );
            case 2:
                return PostCardKt.recomposePostCard(
                            (Post) this.firstArg,
                            ((P5.a_2) this.secondArg),
                            ((P5.f_2) this.fourthArg),
                            this.intArg,
                            ((Q0.m_2) composer),
                            ((Integer) changed).intValue()
                    );
            // The only case that reads secondArg as a Layer instead of a callback.
            case 3:
                return EditorKt.renderLayer(
                            (EditorState) this.firstArg,
                            (Layer) this.secondArg,
                            (c_2) this.fourthArg,
                            this.intArg,
                            (Q0.m_2) composer,
                            ((Integer) changed).intValue()
                    );
            // secondArg must be a File and fourthArg a String; the P5.a_2 overload cannot store a
            // File in secondArg, so only the first constructor builds this case.
            case 4:
                return WaveHostKt.runWave(
                            (WaveGame) this.firstArg,
                            (File) this.secondArg,
                            (String) this.fourthArg,
                            this.intArg,
                            (Q0.m_2) composer,
                            ((Integer) changed).intValue()
                    );
            // fourthArg comes ahead of secondArg here as well.
            case 5:
                return LandfallCardKt.peopleSheetUpdate(
                            (String) this.firstArg,
                            (Landfall) this.fourthArg,
                            (P5.a_2) this.secondArg,
                            this.intArg,
                            ((Q0.m_2) composer),
                            ((Integer) changed).intValue()
                    );
            // fourthArg is itself a P5.e_2, the interface this class implements, so another
            // instance of this class can be nested here.
            case 6:
                return U6SpamKt.updateClusterCard(
                            (Map) this.firstArg,
                            (String) this.secondArg,
                            (P5.e_2) this.fourthArg,
                            this.intArg,
                            (Q0.m_2) composer,
                            ((Integer) changed).intValue()
                    );
            case 7:
                return PoolsKt.imagePickAt(
                            (String) this.firstArg,
                            (Uri) this.fourthArg,
                            (P5.a_2) this.secondArg,
                            this.intArg,
                            (Q0.m_2) composer,
                            ((Integer) changed).intValue()
                    );
            // All three captured objects are Strings, so only their slots keep them apart:
            // firstArg, then secondArg, then fourthArg.
            case 8:
                return VerifyKt.showStatusCard(
                            (String) this.firstArg,
                            (String) this.secondArg,
                            (String) this.fourthArg,
                            this.intArg,
                            (Q0.m_2) composer,
                            ((Integer) changed).intValue()
                    );
            case 9:
                return U2DevBoardKt.recomposeSoundingRow(
                    (Map) this.firstArg,
                    (String) this.fourthArg,
                    (P5.a_2) this.secondArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            // Cases 10 to 14 share one shape: a differently typed leading value, then two P5.a_2
            // values taken from secondArg and then fourthArg.
            case 10:
                return U2IdentityKt.recomposeInviteCode(
                    (InviteCode) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (P5.a_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 11:
                return U2IdentityKt.recomposeIdentityList(
                    (List) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (P5.a_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 12:
                return U2IdentityKt.recomposeRibbon(
                    (Ribbon) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (P5.a_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 13:
                return U2SiteKt.rerenderBanDialog(
                    (String) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (P5.a_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 14:
                return U2SiteKt.rerenderAnnEditor(
                    (SiteAnn) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (P5.a_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 15:
                return U6EmergencyKt.numField(
                    (String) this.firstArg,
                    (String) this.secondArg,
                    (c_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer), ((Integer) changed).intValue()
                );
            // Reads secondArg as the String and firstArg as the Chat, matching the swap made by
            // the kind-16 constructor.
            case 16:
                return U3ChatRuntimeKt.recomposeU3ChatOverlay(
                    (String) this.secondArg,
                    (Chat) this.firstArg,
                    (List) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 17:
                return U3BetaHubKt.invokeFeedback(
                    (HubFeature) this.firstArg,
                    (Map) this.secondArg,
                    (c_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 18:
                return U3PowersKt.showCommentEditor(
                    (Map) this.firstArg,
                    (String) this.secondArg,
                    (c_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            // Passes the Post from fourthArg ahead of the callback in secondArg.
            case 19:
                return RippleEffectKt.renderNodeRow(
                    (EffectNode) this.firstArg,
                    (Post) this.fourthArg,
                    (P5.a_2) this.secondArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            // Unlike case 19, the Post comes from secondArg, and fourthArg is a c1.q_2.
            case 20:
                return RippleEffectKt.renderNodeCard(
                    (EffectNode) this.firstArg,
                    (Post) this.secondArg,
                    (c1.q_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 21:
                return RippleTideMapKt.recomposeMapStatus(
                    (MapStatus) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (P5.e_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            case 22:
                return RippleTideMapKt.recomposeFriendPin(
                    (FriendPin) this.firstArg,
                    (c1.q_2) this.fourthArg,
                    (P5.a_2) this.secondArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
            // Catches every kind outside 0 to 22, so a stray kind still runs this call and fails
            // only if the fields do not fit Set, P5.a_2 and c_2.
            default:
                return RippleTideMapKt.recomposeSetPicker(    
                    (Set) this.firstArg,
                    (P5.a_2) this.secondArg,
                    (c_2) this.fourthArg,
                    this.intArg,
                    ((Q0.m_2) composer),
                    ((Integer) changed).intValue()
                );
        }
    }
}
