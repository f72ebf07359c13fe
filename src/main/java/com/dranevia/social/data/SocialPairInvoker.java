/*
 * Gives one class for all seventeen SocialKt text builders: kind picks the builder, and both
 * arguments pass through in their original order.
 */
package com.dranevia.social.data;

import P5.e_2;

// Two-string callback building a notification text, chosen by kind.
public final class SocialPairInvoker implements e_2 {
    /**
     * Kinds 0 to 15 are explicit, and anything else, such as 16, yields replyText. This numbering
     * does not follow the order of NOTIF_TYPES, where dislike is second and reply third.
     */
    public final int kind;

    public SocialPairInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are cast to String before the call, so a non-string throws
        // ClassCastException while null passes through to the builder. For example, kind 3 calls
        // followText(first, second) and kind 15 calls dislikeText. A new kind must go before
        // default, or it will reach replyText.
        switch (this.kind) {
            case 0:
                return com.dranevia.social.data.SocialKt.likeText((String) first, (String) second);
            case 1:
                return com.dranevia.social.data.SocialKt.commentText((String) first, (String) second);
            case 2:
                return com.dranevia.social.data.SocialKt.mentionText((String) first, (String) second);
            case 3:
                return com.dranevia.social.data.SocialKt.followText((String) first, (String) second);
            case 4:
                return com.dranevia.social.data.SocialKt.followRequestText((String) first, (String) second);
            case 5:
                return com.dranevia.social.data.SocialKt.followAcceptText((String) first, (String) second);
            case 6:
                return com.dranevia.social.data.SocialKt.repostText((String) first, (String) second);
            case 7:
                return com.dranevia.social.data.SocialKt.quoteText((String) first, (String) second);
            case 8:
                return com.dranevia.social.data.SocialKt.dmText((String) first, (String) second);
            case 9:
                return com.dranevia.social.data.SocialKt.storyReplyText((String) first, (String) second);
            case 10:
                return com.dranevia.social.data.SocialKt.storyReactionText((String) first, (String) second);
            case 11:
                return com.dranevia.social.data.SocialKt.snapText((String) first, (String) second);
            case 12:
                return com.dranevia.social.data.SocialKt.streakText((String) first, (String) second);
            case 13:
                return com.dranevia.social.data.SocialKt.landfallRsvpText((String) first, (String) second);
            case 14:
                return com.dranevia.social.data.SocialKt.landfallUpdateText((String) first, (String) second);
            case 15:
                return com.dranevia.social.data.SocialKt.dislikeText((String) first, (String) second);
            default:
                return com.dranevia.social.data.SocialKt.replyText((String) first, (String) second);
        }
    }
}
