/*
 * Captures an EffectNode so that a no-argument invoke() can act on it. Kind 0 passes the node to
 * RippleEffectKt$NodeCard$1.openPostDetail, and every other kind passes it to openProfile on the
 * same class.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.a_2;

public final class NodeCardAction implements a_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final EffectNode node;

    /**
     * The node comes before kind here, unlike the int-first constructors of several classes in
     * this package.
     */
    public NodeCardAction(EffectNode node, int i) {
        this.kind = i;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EffectNode effectNode = this.node;
        switch (i) {
            case 0:
                Object objOpenPostDetail = RippleEffectKt$NodeCard$1.openPostDetail(effectNode);
                return objOpenPostDetail;
            default:
                Object objOpenProfile = RippleEffectKt$NodeCard$1.openProfile(effectNode);
                return objOpenProfile;
        }
    }
}
