/*
 * Holds two parameterless owner actions that share one MutableState slot. Index 0 passes a feature
 * admin, a beta person and the state to onRemovePerson. Index 1 calls selectKindIfIdle with two
 * states and a string.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function0;

import com.dranevia.social.data.OwnerData;

public final class OwnerBetaDeleteAction implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;
    public final MutableState state;

    public OwnerBetaDeleteAction(OwnerData.BetaFeatureAdmin betaFeatureAdmin, OwnerData.BetaPerson betaPerson, MutableState mutableState) {
        this.index = 0;
        this.first = betaFeatureAdmin;
        this.second = betaPerson;
        this.state = mutableState;
    }

    /**
     * The first MutableState goes to state and the second to second, and invoke passes them to
     * selectKindIfIdle in that order, followed by the string.
     */
    public OwnerBetaDeleteAction(String str, MutableState mutableState, MutableState mutableState2) {
        this.index = 1;
        this.first = str;
        this.state = mutableState;
        this.second = mutableState2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return OwnerBetaKt$BetaAdminSection$6$3$1$1$4$1.onRemovePerson((OwnerData.BetaFeatureAdmin) this.first, (OwnerData.BetaPerson) this.second, this.state);
            default:
                return OwnerDeleteKt$OwnerDeleteScreen$3$1.selectKindIfIdle(this.state, (MutableState) this.second, (String) this.first);
        }
    }
}
