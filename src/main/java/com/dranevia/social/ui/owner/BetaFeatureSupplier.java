/*
 * Runs one of three actions with the values captured at construction: freezeSpamGroup,
 * deleteSpamGroup or removePersonAccess. The first constructor fixes id 2 and stores a
 * BetaFeatureAdmin and a BetaPerson in first and second. The second constructor stores a Map and a
 * List there instead and takes the id as an argument. Each branch casts first, second and
 * otherState back to the types its call needs, so a constructor paired with the wrong id throws
 * ClassCastException.
 */
package com.dranevia.social.ui.owner;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.OwnerData;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class BetaFeatureSupplier implements Function0 {
    public final int id;
    public final b0_2 state;
    public final Object first;
    public final Object second;
    public final f6.c_2 scope;
    public final Context context;
    public final b0_2 otherState;

    public BetaFeatureSupplier(b0_2 state, OwnerData.BetaFeatureAdmin betaFeatureAdmin, OwnerData.BetaPerson betaPerson, f6.c_2 scope, Context context, b0_2 state2) {
        this.id = 2;
        this.state = state;
        this.first = betaFeatureAdmin;
        this.second = betaPerson;
        this.scope = scope;
        this.context = context;
        this.otherState = state2;
    }

    /**
     * The counter lands in otherState, and cases 0 and 1 cast it back to Y_2 before the call.
     */
    public BetaFeatureSupplier(Map map, List list, b0_2 state, f6.c_2 scope, Context context, Y_2 counter, int i) {
        this.id = i;
        this.first = map;
        this.second = list;
        this.state = state;
        this.scope = scope;
        this.context = context;
        this.otherState = counter;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return U6SpamKt.freezeSpamGroup((Map) this.first, (List) this.second, this.state, this.scope, this.context, (Y_2) this.otherState);
            case 1:
                return U6SpamKt.deleteSpamGroup((Map) this.first, (List) this.second, this.state, this.scope, this.context, (Y_2) this.otherState);
            default:
                return OwnerBetaKt.removePersonAccess(this.state, (OwnerData.BetaFeatureAdmin) this.first, (OwnerData.BetaPerson) this.second, this.scope, this.context, this.otherState);
        }
    }
}
