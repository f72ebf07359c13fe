/*
 * Holds no state. It casts its two arguments to v0.n_2 and Post and returns LibraryKt.postGridSpan
 * for that pair.
 */
package com.dranevia.social.ui.home;

import P5.e_2;

import com.dranevia.social.data.Post;

public final class LibraryItemHandler implements e_2 {
    @Override
    public final Object invoke(Object item, Object post) {
        return LibraryKt.postGridSpan((v0.n_2) item, (Post) post);
    }
}
