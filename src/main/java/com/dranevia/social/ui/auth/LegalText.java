/*
 * Holds the app's privacy policy and terms of use as two markdown strings compiled into the class,
 * and hands them out through a single shared instance. Nothing is loaded at run time: each getter
 * returns its constant directly, so the texts are fixed for a given build and change only by
 * editing this source. Callers go through INSTANCE, since the private constructor allows no other
 * object. The getters have no side effects and may be called in any order or repeatedly.
 */
package com.dranevia.social.ui.auth;

/**
 * Ripple's privacy policy and terms of use, as markdown text.
 */
public final class LegalText {
    /**
     * Single shared instance. Because the constructor is private, callers read the texts through
     * INSTANCE.getPrivacy() and INSTANCE.getTerms() rather than building their own.
     */
    public static final LegalText INSTANCE = new LegalText();

    /**
     * Private so that INSTANCE, created once when the class is initialised, is the only object of
     * this type.
     */
    private LegalText() {}

    /**
     * The text block strips the indentation common to its lines, so headings start at column zero
     * and the markdown '#', '##' and '-' markers are recognised. Because the closing quotes sit on
     * their own line, the string ends with a newline. Sections use '##' headings with bullet lists
     * and **bold** spans, so whatever shows this text must render it as markdown rather than plain
     * text. The policy names settings screens by path, such as Settings → Account → Download my
     * data, and those paths must be kept in step with the app's menus.
     */
    private static final String PRIVACY = """
        # Ripple Privacy Policy

        *Draft — review before publishing. Last updated: November 2026.*

        Ripple is a free social app made by Jordan (Harborline Labs). This page explains, in plain language, what Ripple stores about you, where it lives, and what you can do about it. Questions: hello@harborline.example.

        ## Who can use Ripple
        - Ripple is for people 13 and older. If you're younger, please don't make an account.

        ## What Ripple stores
        - **Your account:** your username and password. Your phone scrambles the password (PBKDF2) before it is sent, and Ripple's server scrambles it again before storing it — nobody, including Jordan, can read your password. You get 8 one-time recovery codes instead of email recovery.
        - **Your profile:** username, display name, bio, pronouns, profile photo, banner, links, and badges.
        - **What you post:** posts, shorts, stories, comments, votes, likes, saves, follows, and the Pools (communities) you join.
        - **Your messages:** chats, photos, videos, voice notes, and snaps you send.
        - **Your settings:** theme, privacy, and notification choices, synced so they follow you to new devices.
        - **Your interest profile:** a score per hashtag, built from what you watch, like, and skip. It helps rank For You and Shorts. You can see, edit, or reset it in Settings → Your interests.
        - **Watch history:** you can pause or clear it any time.
        - **Device tokens:** so Ripple can send push notifications to your phone.
        - **Your birth year:** only used to check you're 13 or older. It is never shown to anyone.

        ## Where it's stored
        - **Cloudflare:** everything runs on Cloudflare — the Worker that is Ripple's server, the D1 databases that store profiles, posts, messages, settings and your photos, videos and voice notes. No other company receives your data.
        - **Notifications:** the Android app checks Ripple's server for new activity about every 15 minutes. No third-party push service is used.
        - Files on public posts can be opened by anyone with the link. Private files (followers-only posts, messages, snaps, verification selfies) are only handed out after the server checks you're allowed to see them.

        ## Messages
        - Direct messages can only be read by the people in the chat. Ripple staff don't have a "read all messages" tool.
        - **Messages are not end-to-end encrypted.** They're protected in transit and by access rules on the server, but Ripple's service providers store them. Don't send anything you'd be upset to have exposed.
        - If someone **reports** a message, a copy of that message goes to Ripple's moderators so they can review it.
        - Snaps are deleted from storage after they're opened (or after 24 hours if nobody opens them). Screenshot alerts work on Android 14 and newer, and may not catch every screenshot.

        ## Verification
        - To get a Verified badge you send a selfie holding a one-time code. **Ripple never asks for a government ID.**
        - The selfie is private. Only Ripple's admins and owner can see it, and it's deleted 30 days after your request is decided.

        ## What Ripple doesn't do
        - No ads. No selling or renting your data. No analytics or tracking tools.
        - Ripple only shares data with the service providers above, which run the app, or when the law requires it.

        ## Your choices
        - **Download your data:** Settings → Account → Download my data.
        - **Private account:** only people you approve can follow you and see your followers-only posts.
        - **Delete your account:** Settings → Account → Delete account. Your posts, the messages you sent, and your media are deleted after a 30-day grace period. Sign back in before then to cancel.
        - **Notifications:** turn each type on or off in Settings → Notifications.

        ## The web viewer
        - The Ripple website only uses cookies and local storage to keep you signed in. Nothing is used for tracking.

        ## Changes
        - If this policy changes, the new version will be posted in the app and on the website with a new date.
        """;

    /**
     * Uses the same text-block layout as PRIVACY, with indentation stripped and the trailing
     * newline kept. It holds the terms of use, with sections for the basics, conduct rules,
     * content rights, moderation, warranty and changes. It repeats the minimum age of 13 stated in
     * the policy, so a change to one text should be checked against the other.
     */
    private static final String TERMS = """
        # Ripple Terms of Use

        *Draft — review before publishing. Last updated: November 2026.*

        Welcome to Ripple, a free social app made by Jordan (Harborline Labs). By using Ripple you agree to these terms. Questions: hello@harborline.example.

        ## The basics
        - Ripple is free. There are no ads, paywalls, or paid tiers.
        - You must be 13 or older to use Ripple.
        - Keep your password and recovery codes safe. You're responsible for what happens on your account.

        ## Be kind — the rules
        - No harassment, bullying, threats, or hate toward people or groups.
        - Nothing illegal, and no promoting violence or self-harm.
        - **Zero tolerance for any sexual content involving minors.** It is removed, the account is banned, and it's reported to the authorities.
        - No spam, scams, fake engagement, or automated accounts.
        - Don't impersonate other people, brands, or Ripple staff, and don't fake verification badges.
        - Mark sensitive or graphic content as sensitive.
        - Respect other people's privacy. Don't post someone's private information.

        ## Your content
        - You own what you post.
        - By posting, you give Ripple permission to store, copy, and show your content to the people you shared it with, so the app can work (for example, making smaller video versions and link preview cards). This permission ends when you delete the content, except for copies kept briefly in reports under review.
        - Only post things you have the right to share.

        ## Moderation
        - Moderators and admins can remove content, lock threads, and limit, suspend, or ban accounts that break these rules.
        - Pool (community) moderators can also set their own rules for their Pool.
        - If you think a decision was wrong, contact hello@harborline.example.

        ## No warranty
        - Ripple is a free project provided "as is". It may have bugs, go down for maintenance, or change features. Back up anything that's important to you.
        - To the extent the law allows, Ripple and its maker aren't liable for losses from using the app.

        ## Changes
        - These terms may change. The new version will be posted in the app and on the website with a new date. If you keep using Ripple after that, you accept the new terms.
        """;

    /**
     * Returns the same constant string on every call. Java strings are immutable, so callers
     * cannot alter the shared text.
     */
    public final String getPrivacy() {
        return PRIVACY;
    }

    /**
     * Returns the TERMS constant. Like getPrivacy, it makes no copy and changes no state, so it
     * can be called from any thread.
     */
    public final String getTerms() {
        return TERMS;
    }
}
