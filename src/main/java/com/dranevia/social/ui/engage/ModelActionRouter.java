/*
 * Callback holding three untyped slots and a variant. It casts the slots to the types each of
 * thirteen handlers needs and then calls that handler. The slots are named by position, not role,
 * and several cases pass them out of order, so the variant and the constructor together decide
 * which argument lands where.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModelActionRouter implements Function0 {
    public final int variant;
    /**
     * The meaning of first, second and third depends entirely on the variant; the casts in invoke
     * define each slot's type.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * The state argument is listed before first but is stored in the second slot. Variants whose
     * second slot is cast to Q0.b0_2 (0, 3, 4, 6, 7, 9, 10, 12) can be built this way.
     */
    public ModelActionRouter(int variant, Q0.b0_2 state, Object first, Object third) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = state;
    }

    /**
     * Always builds variant 10, with firstValue in the first slot and the two states in second and
     * third, which matches the cast order of submitEditor.
     */
    public ModelActionRouter(Q0.b0_2 secondState, Q0.b0_2 thirdState, Q0.Y_2 firstValue) {
        this.variant = 10;
        this.second = secondState;
        this.third = thirdState;
        this.first = firstValue;
    }

    /**
     * General form, where the slots are filled in parameter order.
     */
    public ModelActionRouter(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A slot of the wrong type throws ClassCastException only when the callback runs,
                // not at construction.
                return IdentityKitKt$ColorRow$5.applyCustomColor((Function1) this.first, (Q0.b0_2) this.second, (Q0.b0_2) this.third);
            case 1:
                return U2DevLiveKt$FlareDetailScreen$1$1.copyFlareText((Context) this.first, (Map) this.second, (String) this.third);
            case 2:
                return U2IdentityKt$InviteSheet$3.launchRevoke((a6.v_2) this.first, (InviteCode) this.second, (Function0) this.third);
            case 3:
                // Variants 3, 4, 6, 7 and 9 pass third before second, so their handler arguments
                // do not follow slot order.
                return U2SiteKt$ModPost$1$2$4.banClick((Function1) this.first, (DiscPost) this.third, (Q0.b0_2) this.second);
            case 4:
                return U2SocialBulletinsKt$BulletinCard$1$1$3$3.copyTextToClipboard((Context) this.first, (Bulletin) this.third, (Q0.b0_2) this.second);
            case 5:
                return U2VideoListsKt$AnchorScreen$2$1.launchReload((a6.v_2) this.first, (Context) this.second, (Q0.Y_2) this.third);
            case 6:
                return U2VideoListsKt$TuneScreen$2.unhideCreator((a6.v_2) this.first, (UserProfile) this.third, (Q0.b0_2) this.second);
            case 7:
                return U2VideoPlayerKt$WatchScreen$playerBox$1$2$5.toggleCaptions((Context) this.first, (VideoInfo) this.third, (Q0.b0_2) this.second);
            case 8:
                return U6EmergencyKt$U6EmergencyOwner$4.backToNormalAction((a6.v_2) this.first, (Context) this.second, (DevLoaded) this.third);
            case 9:
                return U2SiteKt.dismissBanner((Context) this.first, (SiteAnn) this.third, (Q0.b0_2) this.second);
            case 10:
                return U2SiteKt.submitEditor((Q0.b0_2) this.second, (Q0.b0_2) this.third, (Q0.Y_2) this.first);
            case 11:
                return U2SocialRemixKt.commentMenuItems((Function0) this.first, (Post) this.second, (Comment) this.third);
            // Handles 12 and any unmatched value, passing the first slot last as a Map.
            default:
                return U6EmergencyKt.panicToggle((Q0.b0_2) this.second, (Q0.b0_2) this.third, (Map) this.first);
        }
    }
}
