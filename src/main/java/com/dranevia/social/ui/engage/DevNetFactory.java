/*
 * Supplies network responses by handing each request chain to DevNet.intercept.
 */
package com.dranevia.social.ui.engage;

public final class DevNetFactory implements net.ResponseSource {
    @Override
    public final net.NetResponse create(request.RequestChain chain) {
        return DevNet.intercept(chain);
    }
}
