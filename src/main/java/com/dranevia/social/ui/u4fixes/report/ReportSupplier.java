/*
 * Wraps a single Y_2 and, when invoked, passes it to one of five actions chosen by id, such as
 * cycleContext, incrementTick or the two lockbox tab selectors. Ids 1 and 2 select the shared and
 * my-files tabs of the same screen helper, and any id other than 0 to 3 calls openModQueue.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.Y_2;

import kotlin.jvm.functions.Function0;

public final class ReportSupplier implements Function0 {
    public final Y_2 defaultViewModelProviderFactory$delegate;
    public final int id;

    /**
     * The id is fixed per instance, so each action needs its own object even when several share
     * the same Y_2.
     */
    public ReportSupplier(final int id, final Y_2 defaultViewModelProviderFactory$delegate) {
        this.id = id;
        this.defaultViewModelProviderFactory$delegate = defaultViewModelProviderFactory$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                return ModQueueKt.openModQueue(this.defaultViewModelProviderFactory$delegate);
            }
            case 3: {
                return ModQueueKt$ReviewQueueScreen$2.incrementTick(this.defaultViewModelProviderFactory$delegate);
            }
            case 2: {
                return LockboxKt$LockboxScreen$2.selectMyFilesTab(this.defaultViewModelProviderFactory$delegate);
            }
            case 1: {
                return LockboxKt$LockboxScreen$2.selectSharedTab(this.defaultViewModelProviderFactory$delegate);
            }
            case 0: {
                return ChatAccessKt$CaseChatScreen$2.cycleContext(this.defaultViewModelProviderFactory$delegate);
            }
        }
    }
}
