/*
 * Packs one of nine screen callbacks into a single Function1. Its invoke branches on kind, a
 * number that each constructor fixes, except the seven-argument one, which takes it from the
 * caller. Every constructor fills the same seven fields, but in its own arrangement. The second,
 * third and payload fields are plain Object slots whose real type depends on kind, so each branch
 * casts them back to what its constructor stored. It then forwards them, together with the invoke
 * argument, to a static handler. Nothing changes after construction: the object only carries
 * captured references and routes the one call.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import com.dranevia.social.data.Post;

import java.io.File;
import java.util.List;

public final class ScreenActionFunction implements functions.Function1 {
    public final int kind;
    /**
     * Scope handed to every handler. Kinds 7 and 8 cast it down to scopes.BoundScope, so for those
     * kinds it must actually hold one.
     */
    public final coroutines.TaskScope callback;
    /**
     * Untyped slots whose content depends on kind: second, third and payload hold a MutableState,
     * String, List, Post, File, ExoPlayer, Bulletin, PersonIdentity, StateSnapshot or ScreenState.
     * The content must match the cast in that kind's branch, or invoke throws ClassCastException.
     */
    public final Object second;
    public final Object third;
    public final Object payload;
    public final Context context;
    public final runtime.MutableState model;

    /**
     * Kind 8 layout, read by the default branch, which expects second, third and payload all to be
     * MutableState and callback to be a BoundScope.
     */
    public ScreenActionFunction(runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, runtime.MutableState mutableState4, Context context, scopes.BoundScope boundScope) {
        this.kind = 8;
        this.callback = boundScope;
        this.model = mutableState;
        this.context = context;
        this.second = mutableState2;
        this.third = mutableState3;
        this.payload = mutableState4;
    }

    /**
     * The only constructor that takes kind from the caller. Branches 0 and 7 read this layout,
     * with payload a String and, for 7, the scope a BoundScope. Any other value would land in the
     * default branch, whose casts expect the kind-8 layout instead.
     */
    public ScreenActionFunction(runtime.MutableState mutableState, coroutines.TaskScope scope, runtime.MutableState mutableState2, String str, Context context, runtime.MutableState mutableState3, int i) {
        this.kind = i;
        this.model = mutableState;
        this.callback = scope;
        this.second = mutableState2;
        this.payload = str;
        this.context = context;
        this.third = mutableState3;
    }

    /**
     * Kind 5 puts the snapshot in third and the ScreenState in payload, whereas kind 2 keeps a
     * MutableState in third.
     */
    public ScreenActionFunction(runtime.StateSnapshot stateSnapshot, coroutines.TaskScope scope, Context context, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.ScreenState screenState) {
        this.kind = 5;
        this.model = mutableState;
        this.third = stateSnapshot;
        this.second = mutableState2;
        this.callback = scope;
        this.context = context;
        this.payload = screenState;
    }

    public ScreenActionFunction(coroutines.TaskScope scope, Context context, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3, runtime.ScreenState screenState) {
        this.kind = 2;
        this.model = mutableState;
        this.second = mutableState2;
        this.callback = scope;
        this.context = context;
        this.third = mutableState3;
        this.payload = screenState;
    }

    /**
     * Kind 4: second holds the player, third the post and payload a File. That stored File is
     * passed to the handler alongside the File given to invoke, so the handler receives two files.
     */
    public ScreenActionFunction(ExoPlayer exoPlayer, Post post, File file, Context context, coroutines.TaskScope scope, runtime.MutableState mutableState) {
        this.kind = 4;
        this.second = exoPlayer;
        this.third = post;
        this.payload = file;
        this.context = context;
        this.callback = scope;
        this.model = mutableState;
    }

    /**
     * Kind 3 keeps the Bulletin in third, next to the ScreenState in payload.
     */
    public ScreenActionFunction(Bulletin bulletin, runtime.MutableState mutableState, runtime.MutableState mutableState2, coroutines.TaskScope scope, Context context, runtime.ScreenState screenState) {
        this.kind = 3;
        this.third = bulletin;
        this.model = mutableState;
        this.second = mutableState2;
        this.callback = scope;
        this.context = context;
        this.payload = screenState;
    }

    /**
     * Kind 1 stores two strings, str in payload and str2 in third. The branch passes payload
     * before third, so swapping them here swaps the handler's first and third arguments.
     */
    public ScreenActionFunction(PersonIdentity personIdentity, String str, coroutines.TaskScope scope, Context context, String str2, runtime.MutableState mutableState) {
        this.kind = 1;
        this.payload = str;
        this.second = personIdentity;
        this.third = str2;
        this.callback = scope;
        this.model = mutableState;
        this.context = context;
    }

    /**
     * Kind 6 keeps the List in payload and forwards it as the handler's first argument.
     */
    public ScreenActionFunction(List list, coroutines.TaskScope scope, Context context, runtime.MutableState mutableState, runtime.MutableState mutableState2, runtime.MutableState mutableState3) {
        this.kind = 6;
        this.payload = list;
        this.callback = scope;
        this.context = context;
        this.model = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type its handler expects: Boolean for 0 and 1, ListScope
        // for 2, 3, 5 and 6, File for 4, String for 7 and Uri otherwise. A mismatched argument
        // throws ClassCastException, and a null Boolean throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                {
                    boolean booleanValue = (Boolean) obj;
                    Context context = this.context;
                    runtime.MutableState third = (runtime.MutableState) this.third;
                    return U2DevShipyardKt$ShipyardFeatureScreen$2$3.onCheckedChange(model, callback, (runtime.MutableState) this.second, (String) payload, context, third,
                            booleanValue);
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) obj;
                    runtime.MutableState model = this.model;
                    Context context = this.context;
                    return U2IdentityKt$OwnerPersonScreen$2$1$4$1$1.onCheckedChange((String) payload, (PersonIdentity) this.second,
                            (String) this.third, callback, model, context, booleanValue);
                }
            case 2:
                {
                    lazylist.ListScope listScope = (lazylist.ListScope) obj;
                    Context context = this.context;
                    runtime.MutableState third = (runtime.MutableState) this.third;
                    return U2SocialAskKt$AskInboxScreen$2.listContent(model, (runtime.MutableState) this.second, callback, context, third, (runtime.ScreenState) payload, listScope);
                }
            case 3:
                {
                    lazylist.ListScope listScope = (lazylist.ListScope) obj;
                    Bulletin third = (Bulletin) this.third;
                    coroutines.TaskScope callback = this.callback;
                    Context context = this.context;
                    return U2SocialBulletinsKt$BulletinScreen$3.listContent(third, model, (runtime.MutableState) this.second, callback, context, (runtime.ScreenState) payload, listScope);
                }
            case 4:
                {
                    File file = (File) obj;
                    Context context = this.context;
                    coroutines.TaskScope callback = this.callback;
                    // Argument order differs from storage order: the captured player, post and
                    // file come first, then context, scope and model, and last the newly supplied
                    // file.
                    return U2SocialRemixKt$TandemStudio$4.finishRecording((ExoPlayer) this.second, (Post) this.third, (File) payload, context, callback, model,
                            file);
                }
            case 5:
                {
                    lazylist.ListScope listScope = (lazylist.ListScope) obj;
                    coroutines.TaskScope callback = this.callback;
                    Context context = this.context;
                    return U2VideoListsKt$LaunchScreen$2.listContent(model, (runtime.StateSnapshot) this.third, (runtime.MutableState) this.second, callback, context, (runtime.ScreenState) payload,
                            listScope);
                }
            case 6:
                {
                    lazylist.ListScope listScope = (lazylist.ListScope) obj;
                    List list = (List) payload;
                    runtime.MutableState model = this.model;
                    runtime.MutableState second = (runtime.MutableState) this.second;
                    return U2VideoListsKt$TrailScreen$3.listContent(list, callback, this.context, model, second, (runtime.MutableState) this.third, listScope);
                }
            case 7:
                {
                    String str = (String) obj;
                    // Narrowing cast: kind 7 reuses the seven-argument constructor, whose
                    // parameter is the wider TaskScope, so its caller must have passed a
                    // BoundScope.
                    scopes.BoundScope boundScope = (scopes.BoundScope) callback;
                    String payload = (String) this.payload;
                    Context context = this.context;
                    return U2DevShipyardKt.onFieldChange(model, boundScope, (runtime.MutableState) this.second, payload, context, (runtime.MutableState) this.third, str);
                }
            default:
                {
                    // Covers kind 8 and any value not listed above; obj is treated as the picked
                    // Uri and payload is cast to MutableState.
                    Uri uri = (Uri) obj;
                    scopes.BoundScope boundScope = (scopes.BoundScope) callback;
                    runtime.MutableState second = (runtime.MutableState) this.second;
                    runtime.MutableState third = (runtime.MutableState) this.third;
                    return U2IdentityKt.onUriPicked(boundScope, model, this.context, second, third, (runtime.MutableState) payload, uri);
                }
        }
    }
}
