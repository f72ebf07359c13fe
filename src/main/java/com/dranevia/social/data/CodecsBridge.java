/*
 * Adapts r_2 by forwarding the MIME type and the secure and tunneling flags to Codecs.listCodecs,
 * letting t_2 propagate unchanged.
 */
package com.dranevia.social.data;

import b3.r_2;
import b3.t_2;

import java.util.List;

public final class CodecsBridge implements r_2 {
    @Override
    public final List a(String mimeType, boolean requiresSecure, boolean requiresTunneling) throws t_2 {
        return com.dranevia.social.data.Codecs.listCodecs(mimeType, requiresSecure, requiresTunneling);
    }
}
