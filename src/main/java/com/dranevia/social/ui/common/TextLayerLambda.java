/*
 * Binds one subject and three ints for PostCardKt.markdownText, EditorKt.renderStyledText and
 * U3HubKt.pageFrame. invoke() casts subject to String, TextLayer or q_2 according to kind, adds
 * the first argument as m_2 and the second unboxed to int, and returns the chosen function's
 * result.
 */
package com.dranevia.social.ui.common;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.ui.create.EditorKt;
import com.dranevia.social.ui.create.TextLayer;
import com.dranevia.social.ui.appearance.U3HubKt;

public final class TextLayerLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    public final Object subject;
    public final int width;
    public final int height;
    public final int index;

    public TextLayerLambda(Object subject, int width, int height, int index, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.width = width;
        this.height = height;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Any kind other than 0 or 1 expects subject to be a q_2.
        switch (this.kind) {
            case 0:
                return PostCardKt.markdownText((String) this.subject, this.width, this.height, this.index, (m_2) first, ((Integer) second).intValue());
            case 1:
                return EditorKt.renderStyledText((TextLayer) this.subject, this.width, this.height, this.index, (m_2) first, ((Integer) second).intValue());
            default:
                return U3HubKt.pageFrame((q_2) this.subject, this.width, this.height, this.index, (m_2) first, ((Integer) second).intValue());
        }
    }
}
