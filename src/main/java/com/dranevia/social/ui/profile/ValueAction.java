/*
 * Pairs a value with one argument and defers a call on them until invoke(). This covers sort and
 * top-window picks, tab selection, link and post handling, URI launching and name-state creation.
 * Both slots are typed Object, so kind alone decides how they are cast.
 */
package com.dranevia.social.ui.profile;

import B1.Y0_2;

import android.net.Uri;

import com.dranevia.social.data.Link;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.Sort;
import com.dranevia.social.data.TopWindow;
import com.dranevia.social.data.UserProfile;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ValueAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object value;
    public final Object argument;

    public ValueAction(Object value, int kind, Object argument) {
        this.kind = kind;
        this.value = value;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Type contract per kind: 0 is Sort with Q0.b0_2, 1 TopWindow with Q0.b0_2, 2 UserProfile
        // with Q0.b0_2, 3 ProfileTabKind with Q0.b0_2, 4 B1.Y0_2 with Link, 5 List with Post, 6
        // d.i_2 with Uri, and anything else Map with UserProfile. For kinds 2 and 5 the argument
        // is passed before the value.
        switch (this.kind) {
            case 0:
                return PoolsKt$CommunityScreen$7$3$1$1$1.selectSort((Sort) this.value, (Q0.b0_2) this.argument);
            case 1:
                return PoolsKt$CommunityScreen$7$3$1$1$1.selectTopWindow((TopWindow) this.value, (Q0.b0_2) this.argument);
            case 2:
                return ProfileScreensKt$OtherButtons$2$3$3.openAdminUser((Q0.b0_2) this.argument, (UserProfile) this.value);
            case 3:
                return ProfileScreensKt$ProfileContent$9$2$3$1$4$2.onTabSelected((ProfileTabKind) this.value, (Q0.b0_2) this.argument);
            case 4:
                return ProfileScreensKt.profileHeaderLink((Y0_2) this.value, (Link) this.argument);
            case 5:
                return ProfileScreensKt.postsSection((Post) this.argument, (List) this.value);
            case 6:
                return VerifyKt.launchPickedUri((d.i_2) this.value, (Uri) this.argument);
            default:
                return VerifyKt.createNameState((Map) this.value, (UserProfile) this.argument);
        }
    }
}
