/*
 * Wraps each of the twenty TideReport bodies in a Y0.ComposableLambdaImpl once, while the class
 * initialises, and hands the wrappers out through getters reached via INSTANCE. Field numbers do
 * not follow class numbers, so to find which body a getter returns, look at the static block, not
 * the names. Text, icon, kicker, headline and art bodies are all mixed across the numbering.
 */
package com.dranevia.social.ui.u3social.effect;

import P5.Function2;

public final class ComposableSingletons$TideReportKt {

    public static final ComposableSingletons$TideReportKt INSTANCE = new ComposableSingletons$TideReportKt();

    /**
     * These fields are written only by the static block below and never reassigned in this class.
     * Once initialisation finishes, each getter therefore returns the same non-null wrapper on
     * every call.
     */
    private static Function2 lambda_1;
    private static Function2 lambda_2;
    private static Function2 lambda_3;
    private static Function2 lambda_4;
    private static Function2 lambda_5;
    private static Function2 lambda_6;
    private static Function2 lambda_7;
    private static Function2 lambda_8;
    private static Function2 lambda_9;
    private static Function2 lambda_10;
    private static Function2 lambda_11;
    private static Function2 lambda_12;
    private static Function2 lambda_13;
    private static Function2 lambda_14;
    private static Function2 lambda_15;
    private static Function2 lambda_16;
    private static Function2 lambda_17;
    private static Function2 lambda_18;
    private static Function2 lambda_19;
    private static Function2 lambda_20;

    static {
        // lambda_1 wraps $1, the labelled share icon, and is the only field whose number matches
        // its class.
        lambda_1 = new Y0.ComposableLambdaImpl(-1148103995, ComposableSingletons$TideReportKt$1.INSTANCE, false);
        // From here through lambda_9 the classes run $12, then $14 to $20 in order, skipping $13,
        // which is wrapped last as lambda_20.
        lambda_2 = new Y0.ComposableLambdaImpl(1026295757, ComposableSingletons$TideReportKt$12.INSTANCE, false);
        lambda_3 = new Y0.ComposableLambdaImpl(-2005702384, ComposableSingletons$TideReportKt$14.INSTANCE, false);
        lambda_4 = new Y0.ComposableLambdaImpl(-1802587452, ComposableSingletons$TideReportKt$15.INSTANCE, false);
        lambda_5 = new Y0.ComposableLambdaImpl(729993031, ComposableSingletons$TideReportKt$16.INSTANCE, false);
        lambda_6 = new Y0.ComposableLambdaImpl(-1208735162, ComposableSingletons$TideReportKt$17.INSTANCE, false);
        lambda_7 = new Y0.ComposableLambdaImpl(483931559, ComposableSingletons$TideReportKt$18.INSTANCE, false);
        lambda_8 = new Y0.ComposableLambdaImpl(-160555900, ComposableSingletons$TideReportKt$19.INSTANCE, false);
        lambda_9 = new Y0.ComposableLambdaImpl(-370092386, ComposableSingletons$TideReportKt$20.INSTANCE, false);
        // lambda_10 to lambda_19 take $2 to $11 in order, so the class number is the field number
        // minus 8; for example, 15 − 8 = 7, and lambda_15 wraps $7, the "Your top fans" kicker.
        lambda_10 = new Y0.ComposableLambdaImpl(-1169402160, ComposableSingletons$TideReportKt$2.INSTANCE, false);
        lambda_11 = new Y0.ComposableLambdaImpl(-43120693, ComposableSingletons$TideReportKt$3.INSTANCE, false);
        lambda_12 = new Y0.ComposableLambdaImpl(-1750099391, ComposableSingletons$TideReportKt$4.INSTANCE, false);
        lambda_13 = new Y0.ComposableLambdaImpl(493311301, ComposableSingletons$TideReportKt$5.INSTANCE, false);
        lambda_14 = new Y0.ComposableLambdaImpl(1603906364, ComposableSingletons$TideReportKt$6.INSTANCE, false);
        lambda_15 = new Y0.ComposableLambdaImpl(-1556696384, ComposableSingletons$TideReportKt$7.INSTANCE, false);
        lambda_16 = new Y0.ComposableLambdaImpl(1941468023, ComposableSingletons$TideReportKt$8.INSTANCE, false);
        lambda_17 = new Y0.ComposableLambdaImpl(215604295, ComposableSingletons$TideReportKt$9.INSTANCE, false);
        lambda_18 = new Y0.ComposableLambdaImpl(-581198594, ComposableSingletons$TideReportKt$10.INSTANCE, false);
        lambda_19 = new Y0.ComposableLambdaImpl(729539175, ComposableSingletons$TideReportKt$11.INSTANCE, false);
        // lambda_20 wraps $13, the only body here that derives its own TextStyle.
        lambda_20 = new Y0.ComposableLambdaImpl(-1435461986, ComposableSingletons$TideReportKt$13.INSTANCE, false);
    }

    /**
     * The getters are instance methods that read static fields, so callers go through INSTANCE;
     * they are ordered by name as strings (1, 10–19, 2, 20, 3–9), not numerically.
     */
    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    /**
     * This returns the "New faces" kicker from $2, not the headline body of $10.
     */
    public final Function2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function2 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function2 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function2 getLambda_14$app_release() {
        return lambda_14;
    }

    public final Function2 getLambda_15$app_release() {
        return lambda_15;
    }

    public final Function2 getLambda_16$app_release() {
        return lambda_16;
    }

    public final Function2 getLambda_17$app_release() {
        return lambda_17;
    }

    /**
     * This returns the "The topics you rode most" headline from $10.
     */
    public final Function2 getLambda_18$app_release() {
        return lambda_18;
    }

    public final Function2 getLambda_19$app_release() {
        return lambda_19;
    }

    /**
     * This returns the "Share this card" text from $12, not the kicker of $2.
     */
    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    /**
     * This returns the "That's your tide" text from $13.
     */
    public final Function2 getLambda_20$app_release() {
        return lambda_20;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }

    /**
     * This returns the "Tap to dive in" caption from $19.
     */
    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }
}
