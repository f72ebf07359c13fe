/*
 * Stateless one-argument mapper in which id alone chooses the function that receives the incoming
 * value. The targets cover list keys and content types for close-friends profiles and upload jobs,
 * field, text, pair and number mappings for the destinations sheet, and a few camera,
 * create-screen and story-viewer conversions. An instance carries nothing but its id, so two
 * instances with the same id behave identically.
 */
package com.dranevia.social.ui.create;

import B5.k_2;

import android.content.Context;

import com.dranevia.social.data.UpJob;
import com.dranevia.social.data.UserProfile;
import com.dranevia.social.ui.Destination;

public final class CreateDispatchCallback implements P5.c_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;

    public CreateDispatchCallback(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0:
                // Ids 0 and 1 both take a UserProfile but return a key and a content type
                // respectively. Swapping them gives no cast error, only the wrong result.
                return CreateScreensKt$CloseFriendsScreen$2.keyOf((UserProfile) value);
            case 1:
                return CreateScreensKt$CloseFriendsScreen$2.contentTypeOf((UserProfile) value);
            case 2:
                return CreateScreensKt$UploadsScreen$1.keyOf((UpJob) value);
            case 3:
                return DestinationsKt$DestinationsSheet$2.mapField((X5.j) value);
            case 4:
                return DestinationsKt$DestinationsSheet$2.mapText((String) value);
            case 5:
                return DestinationsKt$DestinationsSheet$2$1$11.mapPair((k_2) value);
            case 6:
                return DestinationsKt$DestinationsSheet$2$1$11.mapText((String) value);
            case 7:
                return DestinationsKt$DestinationsSheet$2$1$13.mapPair((k_2) value);
            case 8:
                return DestinationsKt$DestinationsSheet$2$1$15.mapText((String) value);
            case 9:
                return DestinationsKt$DestinationsSheet$2$1$17.mapNumber((Integer) value);
            case 10:
                return DestinationsKt$DestinationsSheet$2$1$9.mapPair((k_2) value);
            case 11:
                return CameraKt.describe((H1.x_2) value);
            case 12:
                return CreateScreensKt.mapDestination((Destination) value);
            // Serves id 13 and any other id not listed above, all of which require a Context
            // value.
            default:
                return StoryViewerKt.onContext((Context) value);
        }
    }
}
