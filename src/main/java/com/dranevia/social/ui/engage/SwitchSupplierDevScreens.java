/*
 * Holds a d.i_2 and a variant number, and on each no-argument invoke passes that d.i_2 to one of
 * seven picker or permission calls chosen by the number. The variant is fixed when the object is
 * built, so one instance always makes the same call.
 */
package com.dranevia.social.ui.engage;

public final class SwitchSupplierDevScreens implements P5.a_2 {
    public final int variant;
    public final d.i_2 launcher;

    public SwitchSupplierDevScreens(d.i_2 launcher, int i) {
        this.variant = i;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        d.i_2 launcher = this.launcher;
        // Cases 0 to 5 each name one target. Any other value, such as 6 or a negative number,
        // falls to the default and calls U2VideoNewKt$NewDeepDiveScreen$1.launchPicker.
        switch (this.variant) {
            case 0:
                return U2DevToolsKt$FlareScreen$1.openPicker(launcher);
            case 1:
                return U2IdentityKt$YourFlairScreen$2$1$2.launchPicker(launcher);
            case 2:
                return U2SocialBulletinsKt$BulletinComposer$2.launchPicker(launcher);
            case 3:
                return U2SocialRemixKt$CameraGate$3$1.requestCameraPermissions(launcher);
            case 4:
                return U2VideoNewKt$DeepDiveDetailsScreen$3.launchSrtPicker(launcher);
            case 5:
                return U2VideoNewKt$EditDeepDiveScreen$2.launchSrtPicker(launcher);
            default:
                return U2VideoNewKt$NewDeepDiveScreen$1.launchPicker(launcher);
        }
    }
}
