/*
 * Captures two strings and an index and, on each two-argument invoke(), renders either the library
 * screen (kind 0) or the post detail screen (any other kind). The composer and the unboxed integer
 * come from the arguments.
 */
package com.dranevia.social.ui.home;

import P5.e_2;

import Q0.m_2;

public final class StringPairAction implements e_2 {
    public final int kind;
    public final String first;
    public final String second;
    public final int index;

    /**
     * The parameters come as first, second, index, kind, and the fields keep that order.
     */
    public StringPairAction(String first, String second, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) arg;
        switch (i) {
            case 0:
                {
                    String second = this.second;
                    int index = this.index;
                    // Both branches pass first, second, index, composer and intValue in this
                    // order.
                    return LibraryKt.invokeLibraryScreen(this.first, second, index, composer, intValue);
                }
            default:
                {
                    String second = this.second;
                    int index = this.index;
                    return PostDetailKt.invokePostDetailScreen(this.first, second, index, composer, intValue);
                }
        }
    }
}
