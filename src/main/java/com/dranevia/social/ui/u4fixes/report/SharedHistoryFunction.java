/*
 * Captures everything the shared-history list needs and, when invoked with a u0.q_2, forwards all
 * eight values plus that argument to sharedHistoryContent. There is no id, so every instance does
 * the same thing.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.b0_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SharedHistoryFunction implements Function1 {
    public final a6.v_2 configuration;
    public final String inviteCode;
    public final Map loading;
    public final b0_2 onRefresh;
    public final b0_2 onResult;
    public final b0_2 selectedPerson$delegate;
    public final b0_2 showPicker$delegate;
    public final b0_2 historyState;

    @Override
    public final Object invoke(final Object o) {
        return ChatAccessKt$SharedHistoryScreen$3.sharedHistoryContent(this.selectedPerson$delegate, this.configuration, this.inviteCode, this.showPicker$delegate, this.onRefresh, this.onResult, this.historyState, this.loading, (u0.q_2)o);
    }

    /**
     * The constructor's parameter order differs from the forwarded order: selectedPerson$delegate
     * is the fourth parameter here but the first argument passed on. Because five of the
     * parameters are b0_2, swapping two of them still compiles.
     */
    public SharedHistoryFunction(final a6.v_2 configuration, final String inviteCode, final Map loading, final b0_2 selectedPerson$delegate, final b0_2 showPicker$delegate, final b0_2 onRefresh, final b0_2 onResult, final b0_2 historyState) {
        this.selectedPerson$delegate = selectedPerson$delegate;
        this.configuration = configuration;
        this.inviteCode = inviteCode;
        this.showPicker$delegate = showPicker$delegate;
        this.onRefresh = onRefresh;
        this.onResult = onResult;
        this.historyState = historyState;
        this.loading = loading;
    }
}
