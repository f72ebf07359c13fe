/*
 * Packs the arguments of seventeen different action handlers into five Object slots plus a kind,
 * giving all of them a single no-argument function type. Each constructor overload writes its
 * parameters into the slots in its own order, and the branch in invoke for that kind casts each
 * slot back to the type its target needs. The rule to keep is that the constructor used, the kind
 * it sets and the casts in that branch all agree. If they disagree, the cast throws
 * ClassCastException when the handler runs, not when it is built.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class UiCallback implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * What this slot holds depends on kind: a CoroutineScope for kinds 1 to 7 and 9, an f6.c_2 for
     * kinds 0, 12, 14, 15 and the default, a Bulletin for kind 8, a String for kinds 11 and 13,
     * and a CurrentInfo for kind 10.
     */
    public final Object primary;

    public final Object secondary;

    /**
     * Typed Object rather than Context because branch 4 casts this slot to MutableState; every
     * other branch casts it to Context.
     */
    public final Object context;

    public final Object detail;

    public final Object payload;

    /**
     * One of five overloads that take kind explicitly. They differ only in which parameter lands
     * in which slot, so the overload and the kind must be chosen together.
     */
    public UiCallback(CoroutineScope scope, Object detail, Object payload, MutableState state, Context context, int kind) {
        this.kind = kind;
        this.primary = scope;
        this.detail = detail;
        this.payload = payload;
        this.secondary = state;
        this.context = context;
    }

    public UiCallback(Object primary, Context context, Object secondary, Object detail, Object payload, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.context = context;
        this.secondary = secondary;
        this.detail = detail;
        this.payload = payload;
    }

    public UiCallback(Object secondary, Object primary, Object detail, Object payload, Context context, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
        this.detail = detail;
        this.payload = payload;
        this.context = context;
    }

    /**
     * The only overload with an Object-typed context parameter, so it is the only one that can put
     * a MutableState in the context slot, as branch 4 requires.
     */
    public UiCallback(CoroutineScope scope, Object secondary, Object detail, Object payload, Object context, int kind) {
        this.kind = kind;
        this.primary = scope;
        this.secondary = secondary;
        this.detail = detail;
        this.payload = payload;
        this.context = context;
    }

    public UiCallback(CoroutineScope scope, MutableState state, Object detail, Context context, Object payload, int kind) {
        this.kind = kind;
        this.primary = scope;
        this.secondary = state;
        this.detail = detail;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Fixes kind 5: the scope goes to primary and the first state to secondary, which matches the
     * casts branch 5 makes for onSaveRequested.
     */
    public UiCallback(MutableState state, MutableState detail, CoroutineScope scope, MutableState payload, Context context) {
        this.kind = 5;
        this.primary = scope;
        this.secondary = state;
        this.context = context;
        this.detail = detail;
        this.payload = payload;
    }

    public UiCallback(MutableState state, MutableState detail, Context context, ChestInfo payload, f6.c_2 scope) {
        this.kind = 15;
        this.primary = scope;
        this.secondary = state;
        this.payload = payload;
        this.context = context;
        this.detail = detail;
    }

    /**
     * Fixes kind 11. Here primary carries a String and detail carries the CoroutineScope, the
     * reverse of most kinds.
     */
    public UiCallback(MutableState state, String primary, CoroutineScope detail, Context context, DevLoaded payload) {
        this.kind = 11;
        this.secondary = state;
        this.primary = primary;
        this.detail = detail;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Worked pairing: kind 10 puts the CurrentInfo in primary, the scope in detail, the state in
     * secondary and the String in payload. These are exactly the four casts branch 10 applies
     * before it calls saveCurrent.
     */
    public UiCallback(CurrentInfo info, CoroutineScope detail, MutableState state, String payload, Context context) {
        this.kind = 10;
        this.primary = info;
        this.detail = detail;
        this.secondary = state;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Fixes kind 16, which matches no case label, so invoke runs the default branch,
     * saveFeatureSwitch.
     */
    public UiCallback(Set set, String detail, f6.c_2 scope, Context context, DevLoaded payload) {
        this.kind = 16;
        this.secondary = set;
        this.detail = detail;
        this.primary = scope;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$EngageOwnerKt$11.startBackup((MutableState) this.secondary, (MutableState) this.detail, (MutableState) this.payload, (Context) this.context, (f6.c_2) this.primary);
            case 1:
                return EngageOwnerKt$EngageLogScreen$1$3$2.onConfirmUndo((CoroutineScope) this.primary, (MutableState) this.secondary, (String) this.detail, (Context) this.context, (Q0.Y_2) this.payload);
            case 2:
                return U2DevLiveKt$FlareDetailScreen$1$1.launchStatusPatch((CoroutineScope) this.primary, (String) this.secondary, (String) this.detail, (DevLoaded) this.payload, (Context) this.context);
            case 3:
                return U2DevShipyardKt$ShipyardFeatureScreen$2$9$2.launchDeleteChangelog((CoroutineScope) this.primary, (String) this.detail, (Map) this.payload, (MutableState) this.secondary, (Context) this.context);
            case 4:
                // Every slot, context included, is read as a MutableState here, so onRedeemClick
                // receives no Context.
                return U2IdentityKt$RedeemScreen$1.onRedeemClick((CoroutineScope) this.primary, (MutableState) this.secondary, (MutableState) this.detail, (MutableState) this.payload, (MutableState) this.context);
            case 5:
                return U2IdentityKt$YourFlairScreen$2$1$2.onSaveRequested((MutableState) this.secondary, (MutableState) this.detail, (CoroutineScope) this.primary, (MutableState) this.payload, (Context) this.context);
            case 6:
                return U2SiteKt$AnnouncementsPanel$7$2.postAnnouncement((CoroutineScope) this.primary, (Context) this.context, (MutableState) this.secondary, (SiteAnn) this.detail, (Q0.Y_2) this.payload);
            case 7:
                return U2SocialBulletinsKt$BulletinCard$1$1$3$3.onDeleteClick((CoroutineScope) this.primary, (MutableState) this.secondary, (Bulletin) this.detail, (Function0) this.payload, (Context) this.context);
            case 8:
                return U2SocialBulletinsKt$BulletinCard$1$1$3$3.onModerateClick((MutableState) this.secondary, (Bulletin) this.primary, (CoroutineScope) this.detail, (Function1) this.payload, (Context) this.context);
            case 9:
                return U2VideoListsKt$ChestPickerSheet$2.saveChests((CoroutineScope) this.primary, (Function0) this.detail, (String) this.payload, (MutableState) this.secondary, (Context) this.context);
            case 10:
                return U2VideoListsKt$CurrentPickerSheet$2.saveCurrent((CurrentInfo) this.primary, (CoroutineScope) this.detail, (MutableState) this.secondary, (String) this.payload, (Context) this.context);
            case 11:
                return U6EmergencyKt$U6EmergencyOwner$16$2.confirmAction((MutableState) this.secondary, (String) this.primary, (CoroutineScope) this.detail, (Context) this.context, (DevLoaded) this.payload);
            case 12:
                return EngageOwnerKt.undoLogEntry((f6.c_2) this.primary, (MutableState) this.secondary, (EngLog) this.detail, (Context) this.context, (Function0) this.payload);
            case 13:
                // The only branch that reads the CoroutineScope from payload and the Bulletin from
                // secondary.
                return U2SocialBulletinsKt.toggleLike((String) this.primary, (Context) this.context, (Bulletin) this.secondary, (Function1) this.detail, (CoroutineScope) this.payload);
            case 14:
                return U2SocialRemixKt.commentMenuAction((Function0) this.secondary, (f6.c_2) this.primary, (Post) this.detail, (Comment) this.payload, (Context) this.context);
            case 15:
                return U2VideoListsKt.chestsOpenAction((MutableState) this.secondary, (MutableState) this.detail, (Context) this.context, (ChestInfo) this.payload, (f6.c_2) this.primary);
            // Kind 16 and any other value without a case label reach this branch.
            default:
                return U6EmergencyKt.saveFeatureSwitch((Set) this.secondary, (String) this.detail, (f6.c_2) this.primary, (Context) this.context, (DevLoaded) this.payload);
        }
    }
}
