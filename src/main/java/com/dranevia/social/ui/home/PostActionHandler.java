/*
 * Packs up to four captured values and dispatches each invoke() argument to one of six
 * list-content builders or the media-pick handler, chosen by kind. The fields are typed as Object
 * so that every kind shares them, and each branch casts them back to what its target expects. The
 * general constructor takes its values in the order second, third, first, fourth. Every branch
 * passes them in that same order, so callers list the arguments in the order the target function
 * takes them. The typed constructor serves only kind 1.
 */
package com.dranevia.social.ui.home;

import Q0.Y0_2;
import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Post;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.data.Stories;
import com.dranevia.social.data.UserProfile;

import java.util.ArrayList;
import java.util.List;

import u0.q_2;

public final class PostActionHandler implements P5.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores each parameter under the field its name points to, not by position. That is why
     * secondValue comes first in the list.
     */
    public PostActionHandler(Object secondValue, Object thirdValue, Object firstValue, Object fourthValue, int i) {
        this.kind = i;
        this.second = secondValue;
        this.third = thirdValue;
        this.first = firstValue;
        this.fourth = fourthValue;
    }

    /**
     * Fixes kind at 1 and keeps post, the two channel states and the string in order in first
     * through fourth.
     */
    public PostActionHandler(Post post, Y0_2 channelState, Y0_2 otherChannelState, String str) {
        this.kind = 1;
        this.first = post;
        this.second = channelState;
        this.third = otherChannelState;
        this.fourth = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0, 1, 2, 4 and the default treat the argument as a composer.
            case 0:
                {
                    q_2 composer = (q_2) obj;
                    Y0_2 channelState = (Y0_2) this.third;
                    Y0_2 otherChannelState = (Y0_2) this.first;
                    // The call receives second, third, first, fourth. The local names describe
                    // only the casts, not the order.
                    return ExploreKt$ExploreScreen$1.lazyColumnContent((Y0_2) this.second, channelState, otherChannelState, (Y0_2) this.fourth, composer);
                }
            case 1:
                {
                    q_2 composer = (q_2) obj;
                    return PostDetailKt$PostDetailScreen$3.invokeLazyColumn((Post) this.first, (Y0_2) this.second, (Y0_2) this.third, (String) this.fourth, composer);
                }
            case 2:
                {
                    Y0.a_2 composableLambda = (Y0.a_2) this.fourth;
                    q_2 composer = (q_2) obj;
                    Y0.a_2 otherComposableLambda = (Y0.a_2) this.first;
                    // The call receives the fields as second, third, first, fourth: two lists
                    // followed by two Y0.a_2 values.
                    return CommentsKt.ThreadedCommentsList((List) this.second, (List) this.third, otherComposableLambda, composableLambda, composer);
                }
            // This is the only kind whose argument is not a composer. It is the picked list of
            // URIs, and it is passed last after the four captured values.
            case 3:
                {
                    List uris = (List) obj;
                    RippleSettings settings = (RippleSettings) this.third;
                    Context context = (Context) this.first;
                    return ComposerKt.handleMediaPicked((a1.u_2) this.second, settings, context, (b0_2) this.fourth, uris);
                }
            case 4:
                {
                    q_2 composer = (q_2) obj;
                    return NotificationsKt.requestsLazyContent((ArrayList) this.second, (f6.c_2) this.third, (Context) this.first, (b0_2) this.fourth, composer);
                }
            // Any kind from 5 upward ends here. It expects a story list in second, a profile in
            // third, a ring in first and a muted list in fourth.
            default:
                {
                    ArrayList muted = (ArrayList) this.fourth;
                    q_2 composer = (q_2) obj;
                    return TabsKt.storyRowLazyContent((ArrayList) this.second, (UserProfile) this.third, (Stories.Ring) this.first, muted, composer);
                }
        }
    }
}
