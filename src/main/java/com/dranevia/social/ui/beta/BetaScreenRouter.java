/*
 * Dispatches one of twelve text-with-style calls that share one shape: a string, a q_2 style, two
 * ints, then the m_2 and Integer passed to invoke. Only kind selects the target, which covers
 * ambient glow, comment sticker labels, a section label, developer text, tag widgets and a filter
 * swatch update.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.ui.common.ComponentsKt;
import com.dranevia.social.ui.engage.U2DevUiKt;
import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.u3social.FilterLightKt;

public final class BetaScreenRouter implements P5.e_2 {
    public final String text;
    public final q_2 style;
    /**
     * index and size are passed through as they are; this class reads neither.
     */
    public final int index;
    public final int size;
    public final int kind;

    public BetaScreenRouter(String text, q_2 style, int index, int size, int kind) {
        this.kind = kind;
        this.text = text;
        this.style = style;
        this.index = index;
        this.size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 through 10 each select one call, and every other value, including negative ones,
        // falls to filterSwatchUpdate. A new target therefore needs its own case before the
        // default, or it would be taken by the swatch.
        switch (kind) {
        case 0: return BetaUiKt.recomposeAmbientGlow(text, style, index, size, (m_2)p1,(Integer)p2);
        case 1: return BetaUiKt.recomposeAmbientGlowCopy(text, style, index, size, (m_2)p1,(Integer)p2);
        case 2: return CommentStickersKt.stickerLabel(text, style, index, size, (m_2)p1,(Integer)p2);
        case 3: return CommentStickersKt.stickerChip(text, style, index, size, (m_2)p1,(Integer)p2);
        case 4: return CommentStickersKt.stickerCaption(text, style, index, size, (m_2)p1,(Integer)p2);
        case 5: return ComponentsKt.sectionLabelWrapper(text, style, index, size, (m_2)p1,(Integer)p2);
        case 6: return U2DevUiKt.devMonoComposable(text, style, index, size, (m_2)p1,(Integer)p2);
        case 7: return U2DevUiKt.devHeaderComposable(text, style, index, size, (m_2)p1,(Integer)p2);
        case 8: return U2SocialRemixKt.createTagLabel(text, style, index, size, (m_2)p1,(Integer)p2);
        case 9: return U2SocialRemixKt.createTagField(text, style, index, size, (m_2)p1,(Integer)p2);
        case 10: return U2SocialRemixKt.createTag(text, style, index, size, (m_2)p1,(Integer)p2);
        default: return FilterLightKt.filterSwatchUpdate(text, style, index, size, (m_2)p1,(Integer)p2);
        }
    }
}
