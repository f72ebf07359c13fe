/*
 * Forwards each intercepted chain to MediaHttp.interceptMedia and returns its result unchanged.
 */
package com.dranevia.social.data;

import s6.F_2;
import s6.u_2;

import v0.A_2;

public final class MediaHttpFactory implements u_2 {
    @Override
    public final F_2 a(A_2 chain) {
        return com.dranevia.social.data.MediaHttp.interceptMedia(chain);
    }
}
