/*
 * Stores four captured objects plus an index and, on invoke, forwards them with the m_2 holder and
 * the unboxed flags to one of eleven content functions. Each kind reads the four slots as
 * different types and in a different argument order, so the constructor used must place values in
 * the slots the target case expects. Several constructors fix kind themselves; the rest take it as
 * the last argument. Any kind above 9 or below 0 reaches the effect-node default.
 */
package com.dranevia.social.ui.create;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.OwnerData;
import com.dranevia.social.ui.landfall.LandfallSheetKt;
import com.dranevia.social.ui.owner.OwnerBetaKt;
import com.dranevia.social.ui.engage.Bulletin;
import com.dranevia.social.ui.engage.CurrentInfo;
import com.dranevia.social.ui.engage.EngLatest;
import com.dranevia.social.ui.engage.EngageOwnerKt;
import com.dranevia.social.ui.engage.U2SocialAskKt;
import com.dranevia.social.ui.engage.U2SocialBulletinsKt;
import com.dranevia.social.ui.engage.U2SocialPagesKt;
import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.engage.U2VideoListsKt;
import com.dranevia.social.ui.u3social.effect.EffectNode;
import com.dranevia.social.ui.u3social.effect.RippleEffectData;
import com.dranevia.social.ui.u3social.effect.RippleEffectKt;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

// Re-invokes one of several content functions with four captured values and an index; kind selects which.
public final class ComposeActionRouter implements P5.e_2 {
    public final int kind;
    /**
     * The four slots are untyped; the type each holds is set by kind and checked only by the casts
     * in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Passed unchanged to every handler, between the captured values and the holder.
     */
    public final int index;

    /**
     * Generic constructor where second is the fourth parameter, so arguments arrive in the order
     * first, third, fourth, second.
     */
    public ComposeActionRouter(Object first, Object third, Object fourth, P5.a_2 second, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.index = index;
    }

    /**
     * Uses the same slot layout as the generic form but types third and fourth as String, matching
     * kinds such as 4, 7 and 8 that read them as strings.
     */
    public ComposeActionRouter(String third, String fourth, Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.index = index;
    }


    /**
     * Fixes kind at 2, with third a String, first the LocalTime, second a P5.a_2 and fourth a
     * P5.c_2.
     */
    public ComposeActionRouter(String third, LocalTime first, P5.a_2 second, P5.c_2 fourth, int index) {
        kind=2;
        this.third = third;
        this.first = first;
        this.second  = second;
        this.fourth = fourth;
        this.index = index;
    }

    /**
     * Fixes kind at 9; here both second and third are P5.a_2 and fourth is a P5.e_2.
     */
    public ComposeActionRouter(CurrentInfo first, P5.a_2 second, P5.a_2 third, P5.e_2 fourth, int index) {
        kind=9;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.index = index;
    }

    /**
     * Fixes kind at 5; second and first both hold P5.a_2 values, and the call passes second before
     * first.
     */
    public ComposeActionRouter(String third, String fourth, P5.a_2 second, P5.a_2 first, int index) {
        kind=5;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.index = index;
    }

    /**
     * Takes its kind last; the type expected in each slot is then fixed by the case that kind
     * selects.
     */
    public ComposeActionRouter(Object first, Object third, P5.a_2 second, B5.e_2 fourth, int index,int kind) {
        this.kind  = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.index = index;
    }


    @Override
    public final Object invoke(Object value, Object flags) {
        // Read once so that whichever branch runs passes the same index.
        int index = this.index;
        // Each branch evaluates its casts left to right and unboxes flags last. A wrong slot type
        // therefore fails with ClassCastException before a null flags value would raise
        // NullPointerException.
        switch (this.kind) {

            case 0:
                return EditorKt.IndexedActionRouter$lambda$4((EditorState) first, (String) third, (String) fourth, (P5.a_2) second, index, (m_2) value, ((Integer) flags).intValue());
            case 1:
                return LandfallSheetKt.recomposeDayDialog((LocalDate) first, (LocalDate) third, (P5.a_2) second, (P5.c_2) fourth, index, (m_2) value, ((Integer) flags).intValue());
            case 2:
                return LandfallSheetKt.recomposeTimeDialog((String) third, (LocalTime) first, (P5.a_2) second, (P5.c_2) fourth, index, (m_2) value, ((Integer) flags).intValue());
            case 3:
                return OwnerBetaKt.recomposeBetaFeatureAdmin((OwnerData.BetaFeatureAdmin) first, (List) third, (P5.a_2) second, (P5.c_2) fourth, index, (m_2) value, ((Integer) flags).intValue());
            case 4:
                return EngageOwnerKt.recomposeEngLatest((String) third, (String) fourth, (EngLatest) first, (P5.a_2) second, index, (m_2) value, ((Integer) flags).intValue());
            case 5:
                return U2SocialAskKt.recomposeAskDialog((String) third, (String) fourth, (P5.a_2) second, (P5.a_2) first, index, (m_2) value, ((Integer) flags).intValue());
            case 6:
                return U2SocialBulletinsKt.invoke$lambda$10((Bulletin) first, (P5.c_2) third, (P5.a_2) second, (P5.a_2) fourth, index, (m_2) value, ((Integer) flags).intValue());
            case 7:
                // Kind 7 expects first to be a boxed Long and second a c1 q_2.
                return U2SocialPagesKt.recomposePage((String) third, (String) fourth, (Long) first, (q_2) second, index, (m_2) value, ((Integer) flags).intValue());
            case 8:
                return U2SocialRemixKt.invoke$lambda$9((String) third, (String) fourth, (String) first, (String) second, index, (m_2) value, ((Integer) flags).intValue());
            case 9:
                return U2VideoListsKt.invoke$lambda$12((CurrentInfo) first, (P5.a_2) second, (P5.a_2) third, (P5.e_2) fourth, index, (m_2) value, ((Integer) flags).intValue());
            default:
                // Serves kind 10 and any other unmatched value; the argument order here puts
                // fourth before second.
                return RippleEffectKt.recomposeEffectNode((RippleEffectData) first, (EffectNode) third, (P5.c_2) fourth, (P5.a_2) second, index, (m_2) value, ((Integer) flags).intValue());


        }
    }
}
