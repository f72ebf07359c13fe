/*
 * Two-argument callback that captures a label and a position and forwards them, followed by its
 * own m_2 and Integer arguments, to one of three calls: kind 0 feature options, kind 1 beta
 * feature options, and other kinds the reader screen.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;

public final class StringIntContentInvoker implements P5.e_2 {
    public final int kind;
    public final int position;
    public final String label;

    public StringIntContentInvoker(String label, int position, int kind) {
        this.kind = kind;
        this.label = label;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unknown kinds never fail here; they fall through to the reader screen.
        switch (kind) {
        case 0:  return BetaSettingsKt.composeFeatureOptions(label, position, (m_2)p1, (Integer)p2);
        case 1:  return BetaSettingsKt.composeBetaFeatureOptions(label, position, (m_2)p1, (Integer)p2);
        default: return ReaderKt.showReaderScreen(label, position, (m_2)p1, (Integer)p2);
        }
    }
}
