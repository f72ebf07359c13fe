/*
 * Packs three studio callbacks into one Function1 chosen by kind: a grant toggle (0), a
 * finished-recording handler (1) and a sticker attachment handler (2). Every constructor writes
 * the same eight fields but assigns them differently. As a result, one field can hold a map, a
 * player or a scope depending on kind, and invoke casts each back before forwarding.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.dranevia.social.ui.Attachment;

import java.io.File;
import java.util.Map;

public final class StudioActionFunction implements functions.Function1 {
    public final int kind;
    /**
     * callback, model, params and extra are Object slots. For example, model is a Map in kind 0, a
     * MutableState in kind 1 and a BoundScope in kind 2.
     */
    public final Object callback;
    public final Context context;
    public final Object extra;
    public final String label;
    public final Object model;
    public final Object params;
    /**
     * second and label are typed alike in every kind and reach all three handlers.
     */
    public final runtime.MutableState second;

    /**
     * Kind 0 puts str2 in callback and the scope in params, so the field names are no guide here.
     */
    public StudioActionFunction(coroutines.TaskScope scope, runtime.MutableState mutableState, String str, Context context, runtime.MutableState mutableState2, Map map, String str2) {
        this.kind = 0;
        this.label = str;
        this.model = map;
        this.params = scope;
        this.second = mutableState;
        this.callback = str2;
        this.context = context;
        this.extra = mutableState2;
    }

    public StudioActionFunction(Context context, scopes.BoundScope boundScope, runtime.MutableState mutableState, String str, String str2, String str3, String str4) {
        this.kind = 2;
        this.context = context;
        this.model = boundScope;
        this.second = mutableState;
        this.label = str;
        this.callback = str2;
        this.params = str3;
        this.extra = str4;
    }

    /**
     * Kind 1 keeps the player in callback and the scope in params; invoke passes the recorded File
     * last.
     */
    public StudioActionFunction(ExoPlayer exoPlayer, Context context, coroutines.TaskScope scope, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, String str) {
        this.kind = 1;
        this.callback = exoPlayer;
        this.context = context;
        this.params = scope;
        this.second = mutableState;
        this.extra = mutableState2;
        this.model = mutableState3;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    boolean booleanValue = (Boolean) obj;
                    Context context = this.context;
                    runtime.MutableState extra = (runtime.MutableState) this.extra;
                    // The handler receives label, map, scope, second, the stored string, context
                    // and extra, then the new checked value, which throws NullPointerException on
                    // unboxing if obj is null.
                    return U2DevShipyardKt$ShipyardFeatureScreen$2$6$2.toggleGrant(label, (Map) this.model, (coroutines.TaskScope) params, second,
                            (String) this.callback, context, extra, booleanValue);
                }
            case 1:
                {
                    File file = (File) obj;
                    runtime.MutableState extra = (runtime.MutableState) this.extra;
                    runtime.MutableState model = (runtime.MutableState) this.model;
                    return U2SocialRemixKt$SoundStudio$4.finishRecording((ExoPlayer) this.callback, context, (coroutines.TaskScope) params, second, extra, model, label, file);
                }
            default:
                {
                    // Covers kind 2 and any unlisted value. obj must be an Attachment, and
                    // callback, params and extra must all be Strings.
                    Attachment attachment = (Attachment) obj;
                    scopes.BoundScope model = (scopes.BoundScope) this.model;
                    String callback = (String) this.callback;
                    String params = (String) this.params;
                    return U2SocialRemixKt.stickerAttach(context, model, second, label, callback, params, (String) this.extra, attachment);
                }
        }
    }
}
