/*
 * Captures a Post, a string, a Context and a P5.a_2. On invoke it gives all four, in that order,
 * to startRemix, shareRemix or copyRemix on the same U2SocialRemixSheet target, chosen by variant.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class SwitchSupplierRemixSheet implements P5.a_2 {
    public final int variant;
    public final Post post;
    public final String text;
    public final Context context;
    public final P5.a_2 callback;

    public SwitchSupplierRemixSheet(Post post, String str, Context context, P5.a_2 function0, int i) {
        this.variant = i;
        this.post = post;
        this.text = str;
        this.context = context;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Variant 0 starts the remix and 1 shares it. Variant 2 and every other value copy it.
        switch (this.variant) {
            case 0:
                return U2SocialRemixKt$U2SocialRemixSheet$2.startRemix(this.post, this.text, this.context, this.callback);
            case 1:
                return U2SocialRemixKt$U2SocialRemixSheet$2.shareRemix(this.post, this.text, this.context, this.callback);
            default:
                return U2SocialRemixKt$U2SocialRemixSheet$2.copyRemix(this.post, this.text, this.context, this.callback);
        }
    }
}
