/*
 * Replays one of thirty screen or section render calls that share a signature. Each call takes the
 * captured int, followed by the first invoke argument cast to m_2 and the second unboxed to int.
 * Kinds 0 to 2 target plan screens, 3 to 20 owner screens, 21 and 22 spam queues, 23 to 25 the
 * edit profile screen, 26 the community creation screen, and the rest profile screens. Adding a
 * target means appending a case and creating the function with that number.
 */
package com.dranevia.social.ui.landfall;

import P5.e_2;
import Q0.m_2;

import com.dranevia.social.ui.owner.OwnerBetaKt;
import com.dranevia.social.ui.owner.OwnerScreensKt;
import com.dranevia.social.ui.owner.U6SpamKt;
import com.dranevia.social.ui.profile.EditProfileKt;
import com.dranevia.social.ui.profile.PoolsKt;
import com.dranevia.social.ui.profile.ProfileScreensKt;

/** Two-argument screen callback over a captured int; {@code kind} selects which one runs. */
public final class LandfallScreenFunction implements e_2 {
    public final int kind;
    public final int index;

    /**
     * The captured int comes first and kind second.
     */
    public LandfallScreenFunction(int i, int i2) {
        this.kind = i2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // The second argument must be a non-null Integer, or unboxing throws before any screen is
        // called.
        int intValue = ((Integer) obj2).intValue();
        // The captured index is passed unchanged as the first argument to every target.
        int i2 = this.index;
        switch (i) {
            case 0:
                return PlansScreenKt.invokeChatPicker(i2, composer, intValue);
            case 1:
                return PlansScreenKt.invokeChatPickerAgain(i2, composer, intValue);
            case 2:
                return PlansScreenKt.invokePlansScreen(i2, composer, intValue);
            case 3:
                // Kinds 3 and 4 call two variants of the beta admin section.
                return OwnerBetaKt.restartBetaAdminSectionAlt(i2, composer, intValue);
            case 4:
                return OwnerBetaKt.restartBetaAdminSection(i2, composer, intValue);
            case 5:
                // Kinds 5 to 20 all call into OwnerScreensKt; the numbering does not follow screen
                // grouping, so look up each value rather than inferring it from its neighbours.
                return OwnerScreensKt.verificationQueueFooter(i2, composer, intValue);
            case 6:
                return OwnerScreensKt.showPushAll(i2, composer, intValue);
            case 7:
                return OwnerScreensKt.UsersSection2(i2, composer, intValue);
            case 8:
                return OwnerScreensKt.DevAccessScreen(i2, composer, intValue);
            case 9:
                return OwnerScreensKt.appSettingsScreen(i2, composer, intValue);
            case 10:
                return OwnerScreensKt.moderationQueueList(i2, composer, intValue);
            case 11:
                return OwnerScreensKt.moderationQueueContent(i2, composer, intValue);
            case 12:
                return OwnerScreensKt.moderationQueueScreen(i2, composer, intValue);
            case 13:
                return OwnerScreensKt.ownershipScreen(i2, composer, intValue);
            case 14:
                return OwnerScreensKt.dashboardSection(i2, composer, intValue);
            case 15:
                return OwnerScreensKt.showContentAdmin(i2, composer, intValue);
            case 16:
                return OwnerScreensKt.recomposeAuditLog(i2, composer, intValue);
            case 17:
                return OwnerScreensKt.auditLogContent(i2, composer, intValue);
            case 18:
                return OwnerScreensKt.auditLogScreen(i2, composer, intValue);
            case 19:
                return OwnerScreensKt.verificationQueueScreen(i2, composer, intValue);
            case 20:
                return OwnerScreensKt.verificationQueueHeader(i2, composer, intValue);
            case 21:
                // Kinds 21 and 22 are the only calls into U6SpamKt.
                return U6SpamKt.updatePurgeQueue(i2, composer, intValue);
            case 22:
                return U6SpamKt.updateSpamReview(i2, composer, intValue);
            case 23:
                // Kinds 23 to 25 call three entry points for the edit profile screen.
                return EditProfileKt.retryEditProfileScreen(i2, composer, intValue);
            case 24:
                return EditProfileKt.recomposeEditProfileScreen(i2, composer, intValue);
            case 25:
                return EditProfileKt.rebuildEditProfileScreen(i2, composer, intValue);
            case 26:
                return PoolsKt.createCommunityScreenAt(i2, composer, intValue);
            case 27:
                return ProfileScreensKt.savedSection(i2, composer, intValue);
            case 28:
                return ProfileScreensKt.profileTab(i2, composer, intValue);
            // Kind 29 and every value outside 0 to 28, negatives included, reach profileScreen.
            default:
                return ProfileScreensKt.profileScreen(i2, composer, intValue);
        }
    }
}
