/*
 * On each invoke, runs the single static factory chosen by a selector fixed at construction, so
 * one class can serve as many different no-argument suppliers.
 */
package com.dranevia.social.data;

import P5.a_2;

// Supplies one of several lazily created values, chosen by selector.
public final class DefaultValueSupplier implements a_2 {
    /**
     * Set once in the constructor; it alone decides which branch every invoke takes.
     */
    public final int selector;

    public DefaultValueSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 12 map to named factories, and any other value, including 13 or a
        // negative number, falls to the Visibility serializer, so a new case must go before
        // default. For example, selector 8 calls MediaHttp.createClient(). This class caches
        // nothing, so each invoke repeats the call.
        switch (this.selector) {
            case 0:
                return com.dranevia.social.data.Api.defaultOnUnauthorized();
            case 1:
                return com.dranevia.social.data.Audience.createSerializer();
            case 2:
                return com.dranevia.social.data.Autoplay.createDescriptor();
            case 3:
                return com.dranevia.social.data.BubbleStyle.createSerializer();
            case 4:
                return com.dranevia.social.data.ChatWallpaper.createSerializer();
            case 5:
                return com.dranevia.social.data.CommentSort.createSerializer();
            case 6:
                return com.dranevia.social.data.Density.createSerializer();
            case 7:
                return com.dranevia.social.data.MainTab.getSerializer();
            case 8:
                return com.dranevia.social.data.MediaHttp.createClient();
            case 9:
                return com.dranevia.social.data.Quality.getSerializer();
            case 10:
                return com.dranevia.social.data.Session.onUnauthorized();
            case 11:
                return com.dranevia.social.data.ShortsChrome.buildSerializer();
            case 12:
                return com.dranevia.social.data.UiFont.createSerializer();
            default:
                return com.dranevia.social.data.Visibility.createSerializer();
        }
    }
}
