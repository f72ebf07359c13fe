/*
 * No-argument callback bound to one Post that runs one of ten post actions, such as opening the
 * post, a remix, a sound, a tandem, a premiere, an ask or a video. Notch picks the action, and the
 * post is its only input.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.data.Post;

public final class PostThunk implements P5.a_2 {
    public final Post post;
    public final int notch;

    public PostThunk(int notch, Post post) {
        this.notch = notch;
        this.post = post;
    }

    @Override // P5.a_2
    public final Object invoke() {
        int i = this.notch;
        Post post = this.post;
        // Notch 9, and any value outside 0 to 8, opens the post as a video through
        // U2VideoListsKt.openVideo.
        switch (i) {
            case 0:
                return U2SocialPagesKt$BacksPage$3$1$1$2.openPost(post);
            case 1:
                return U2SocialRemixKt$U2SocialRemixSheet$2.openRemix(post);
            case 2:
                return U2SocialRemixKt$U2SocialRemixSheet$2.openSound(post);
            case 3:
                return U2SocialRemixKt$U2SocialRemixSheet$2.openTandem(post);
            case 4:
                return U2VideoListsKt$PremiereScreen$4.openPremiere(post);
            case 5:
                return U2SocialAskKt.openAsk(post);
            case 6:
                return U2SocialRemixKt.remixPost(post);
            case 7:
                return U2SocialRemixKt.soundFromPost(post);
            case 8:
                return U2SocialRemixKt.tandemPost(post);
            default:
                return U2VideoListsKt.openVideo(post);
        }
    }
}
