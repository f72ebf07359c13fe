/*
 * Runs either a follow press or a story reply, with the constructor deciding which. The profile
 * constructor sets kind 0, and invoke then calls OnboardingKt.onFollowPressed. The story
 * constructor sets kind 1, and invoke then calls StoryViewerKt.sendReply. Both constructors reuse
 * the same five fields, and invoke casts them back to the types its branch expects.
 */
package com.dranevia.social.ui.auth;

import P5.Function0;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

import com.dranevia.social.data.Story;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.create.StoryViewerKt;

/** Shared lambda; the constructor used picks the follow action or the story reply. */
public final class ProfileStoryFunction implements Function0 {
    public final int kind;
    /**
     * source, target and extra change type with kind. For kind 0 they hold the user profile, the
     * other profile and the f6.c_2 value. For kind 1 they hold the v_2 value, the Story and the
     * Context.
     */
    public final Object source;
    public final b0_2 state;
    public final b0_2 otherState;
    public final Object target;
    public final Object extra;

    public ProfileStoryFunction(UserProfile userProfile, f6.c_2 api, b0_2 state, UserProfile otherProfile, b0_2 otherState) {
        this.kind = 0;
        this.source = userProfile;
        this.extra = api;
        this.state = state;
        this.target = otherProfile;
        this.otherState = otherState;
    }

    public ProfileStoryFunction(v_2 scope, b0_2 state, b0_2 otherState, Story story, Context context) {
        this.kind = 1;
        this.source = scope;
        this.state = state;
        this.otherState = otherState;
        this.target = story;
        this.extra = context;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserProfile otherProfile = (UserProfile) this.target;
                f6.c_2 api = (f6.c_2) this.extra;
                b0_2 profileState = this.state;
                // The arguments go out in the order the profile constructor took them, with extra
                // placed second.
                return OnboardingKt.onFollowPressed((UserProfile) this.source, api, profileState, otherProfile, this.otherState);
            default:
                Story story = (Story) this.target;
                b0_2 replyState = this.state;
                b0_2 sentState = this.otherState;
                return StoryViewerKt.sendReply((v_2) this.source, replyState, sentState, story, (Context) this.extra);
        }
    }
}
