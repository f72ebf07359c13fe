/*
 * Turns a captured target into a one-argument callback. The selector picks one of four functions,
 * each given the target cast to its own type plus the invocation argument. Cases 1 and 3 expect an
 * H1.x_2 argument, case 2 an l1.e_2 and case 0 a RippleSettings.
 */
package com.dranevia.social.ui.common;

import P5.Function1;

import com.dranevia.social.data.Post;
import com.dranevia.social.data.RippleSettings;
import com.dranevia.social.ui.theme.Brand;

public final class ComponentsLambda implements Function1 {
    public final Object label;
    public final int selector;

    /**
     * The caller must pair the selector with a matching target type: Post for 0, String for 1,
     * Brand for 2 and BadgeKind otherwise. invoke casts without checking.
     */
    public ComponentsLambda(int selector, Object target) {
        this.selector = selector;
        this.label = target;
    }

    @Override // P5.Function1
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Object target = this.label;
        switch (selector) {
            case 0:
                return PostCardKt$PostMenu$2$3.applySettings((Post) target, (RippleSettings) obj);
            case 1:
                return ComponentsKt.applyTextSemantics((String) target, (H1.x_2) obj);
            case 2:
                return ComponentsKt.drawBrand((Brand) target, (l1.e_2) obj);
            default:
                return ComponentsKt.applyBadgeSemantics((BadgeKind) target, (H1.x_2) obj);
        }
    }
}
