/*
 * A two-argument content function shared by five stat cards. Each instance captures a z_2, the
 * TideReportData, a label, two flags and an index. invoke passes these, with the m_2 and the
 * unboxed int, to the card function picked by kind. Kinds 0 to 3 map to gotCard, followersCard,
 * madeCard and timeCard, and any other kind maps to tagsCard. This follows the order of Got,
 * Followers, Made, Time and Tags in TideCard. Every branch has the same argument list and differs
 * only in the function it calls.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.e_2;

import Q0.m_2;

import t0.z_2;

public final class TideStatLambda implements e_2 {
    // Selects the lambda body that invoke() runs.
    public final int kind;
    public final z_2 state;
    public final TideReportData tideReport;
    public final String label;
    public final boolean highlighted;
    public final boolean compact;
    public final int index;

    /**
     * kind is the last parameter. A caller passing 4, or any value above 3 or below 0, gets
     * tagsCard.
     */
    public TideStatLambda(z_2 state, TideReportData tideReport, String label, boolean highlighted, boolean compact, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.tideReport = tideReport;
        this.label = label;
        this.highlighted = highlighted;
        this.compact = compact;
        this.index = index;
    }

    @Override
    public final Object invoke(Object anyObj, Object obj2) {
        // Each branch assigns objK and breaks, so the single return below yields the result of the
        // chosen card function.
        Object objK;
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) anyObj;
                int iIntValue = ((Integer) obj2).intValue();
                objK = TideReportKt.gotCard(this.state, this.tideReport, this.label, this.highlighted, this.compact, this.index, composer, iIntValue);
                break;
            case 1:
                m_2 composer2 = (m_2) anyObj;
                int iIntValue2 = ((Integer) obj2).intValue();
                objK = TideReportKt.followersCard(this.state, this.tideReport, this.label, this.highlighted, this.compact, this.index, composer2, iIntValue2);
                break;
            case 2:
                m_2 composer3 = (m_2) anyObj;
                int iIntValue3 = ((Integer) obj2).intValue();
                objK = TideReportKt.madeCard(this.state, this.tideReport, this.label, this.highlighted, this.compact, this.index, composer3, iIntValue3);
                break;
            case 3:
                m_2 composer4 = (m_2) anyObj;
                int iIntValue4 = ((Integer) obj2).intValue();
                objK = TideReportKt.timeCard(this.state, this.tideReport, this.label, this.highlighted, this.compact, this.index, composer4, iIntValue4);
                break;
            default:
                m_2 composer5 = (m_2) anyObj;
                int iIntValue5 = ((Integer) obj2).intValue();
                objK = TideReportKt.tagsCard(this.state, this.tideReport, this.label, this.highlighted, this.compact, this.index, composer5, iIntValue5);
                break;
        }
        return objK;
    }
}
