/*
 * Stores up to six captured values for one of ten post, editor, settings and chat functions and
 * forwards them when invoked with two arguments. The fields are shared slots without fixed
 * meanings. Each constructor writes its values into subject, label, action and callback in its own
 * pattern, and the matching invoke case reads them back with casts in that same pattern. Every
 * case appends the first argument cast to m_2 and the second unboxed to int. A null second
 * argument therefore throws NullPointerException and a non-Integer one throws ClassCastException
 * before any call is made.
 */
package com.dranevia.social.ui.common;

import P5.a_2;

import Q0.m_2;

import c1.q_2;

import com.dranevia.social.data.BubbleStyle;
import com.dranevia.social.data.Comment;
import com.dranevia.social.data.Post;
import com.dranevia.social.ui.create.EditorKt;
import com.dranevia.social.ui.create.EditorState;
import com.dranevia.social.ui.home.CommentsKt;
import com.dranevia.social.ui.settings.SectionsKt;
import com.dranevia.social.ui.engage.U2SocialPagesKt;
import com.dranevia.social.ui.engage.U2SocialRemixKt;
import com.dranevia.social.ui.u3.chat.MsgStyle;
import com.dranevia.social.ui.u3.chat.U3ChatPagesKt;
import com.dranevia.social.ui.u3.chat.U3ChatPrefs;
import com.dranevia.social.ui.u3social.U3VideoKt;
import com.dranevia.social.ui.u4fixes.report.ReportSheetKt;

import java.util.List;

import o1.f_2;

public final class PostSectionLambda implements P5.e_2 {
    // selects the call made by invoke()
    public final int kind;
    /**
     * Its type depends on kind: f_2 for kinds 0, 6, 8 and the default; a List for 1 and 5;
     * EditorState for 2; Post for 3; String for 4; MsgStyle for 7.
     */
    public final Object subject;
    /**
     * Usually a String, except that kind 2 keeps its second a_2 action here and kind 3 keeps a
     * Comment.
     */
    public final Object label;
    public final boolean flag;
    /**
     * Cast to a_2 for most kinds, but kind 5 and the default read it as P5.c_2 and kind 7 as a
     * BubbleStyle.
     */
    public final Object action;
    /**
     * Holds a Long for kind 0, P5.e_2 for 1 and 4, P5.c_2 for 2 and 3, a List for 5, a String for
     * 6 and the default, U3ChatPrefs for 7 and q_2 for 8.
     */
    public final Object callback;
    /**
     * Passed unchanged in every case, just before the m_2 value.
     */
    public final int flags;

    /**
     * Fixes kind 3: the post goes in subject, the comment in label, and the callback is read back
     * as P5.c_2.
     */
    public PostSectionLambda(Post post, Comment comment, boolean flag, a_2 action, P5.c_2 callback, int flags) {
        this.kind = 3;
        this.subject = post;
        this.label = comment;
        this.flag = flag;
        this.action = action;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 2. The second action is stored in label, which case 2 casts back to a_2.
     */
    public PostSectionLambda(EditorState editorState, boolean flag, a_2 action, a_2 secondAction, P5.c_2 callback, int flags) {
        this.kind = 2;
        this.subject = editorState;
        this.flag = flag;
        this.action = action;
        this.label = secondAction;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind 7 and stores values crosswise: prefs in callback, bubble style in action and text
     * in label, matching the casts in case 7.
     */
    public PostSectionLambda(MsgStyle msgStyle, U3ChatPrefs prefs, BubbleStyle bubbleStyle, boolean flag, String text, int flags) {
        this.kind = 7;
        this.subject = msgStyle;
        this.callback = prefs;
        this.action = bubbleStyle;
        this.flag = flag;
        this.label = text;
        this.flags = flags;
    }

    /**
     * A text-first form where the caller chooses the kind. It fits kinds 1 and 4, where label is a
     * String and callback a P5.e_2. Subject must be a List for kind 1 and a String for kind 4.
     */
    public PostSectionLambda(String text, Object subject, boolean flag, a_2 action, P5.e_2 content, int flags, int kind) {
        this.kind = kind;
        this.label = text;
        this.subject = subject;
        this.flag = flag;
        this.action = action;
        this.callback = content;
        this.flags = flags;
    }

    /**
     * Fixes kind 5: values go in subject, labels in callback and the change handler in action.
     */
    public PostSectionLambda(String text, List values, List labels, boolean flag, P5.c_2 onChange, int flags) {
        this.kind = 5;
        this.label = text;
        this.subject = values;
        this.callback = labels;
        this.flag = flag;
        this.action = onChange;
        this.flags = flags;
    }

    /**
     * Fixes kind 8. The modifier is kept in callback and read back as q_2.
     */
    public PostSectionLambda(String text, f_2 row, boolean flag, q_2 modifier, a_2 action, int flags) {
        this.kind = 8;
        this.label = text;
        this.subject = row;
        this.flag = flag;
        this.callback = modifier;
        this.action = action;
        this.flags = flags;
    }

    /**
     * A row-first form where the caller chooses the kind. It fits kind 0, where extra must be a
     * Long, and kind 6 and the default, where extra must be a String. The stored action is cast to
     * a_2 for kinds 0 and 6 and to P5.c_2 for the default, so the object passed must also
     * implement that type.
     */
    public PostSectionLambda(f_2 row, String text, Object extra, boolean flag, B5.e_2 action, int flags, int kind) {
        this.kind = kind;
        this.subject = row;
        this.label = text;
        this.callback = extra;
        this.flag = flag;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every kind above 8, and any negative kind, reaches ReportSheetKt.renderToggle in the
        // default branch.
        switch (this.kind) {
            case 0:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return PostCardKt.actionButton((f_2) this.subject, (String) this.label, (Long) this.callback, this.flag, (a_2) this.action, this.flags, composer, intValue);
                }
            case 1:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return PostCardKt.reasonSheet((String) this.label, (List) this.subject, this.flag, (a_2) this.action, (P5.e_2) this.callback, this.flags, composer, intValue);
                }
            case 2:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return EditorKt.renderEditor((EditorState) this.subject, this.flag, (a_2) this.action, (a_2) this.label, (P5.c_2) this.callback, this.flags, composer, intValue);
                }
            case 3:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return CommentsKt.CommentMenuEntry((Post) this.subject, (Comment) this.label, this.flag, (a_2) this.action, (P5.c_2) this.callback, this.flags, composer, intValue);
                }
            case 4:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return SectionsKt.passwordDialogRestart((String) this.label, (String) this.subject, this.flag, (a_2) this.action, (P5.e_2) this.callback, this.flags, composer, intValue);
                }
            case 5:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return U2SocialPagesKt.renderChartCard((String) this.label, (List) this.subject, (List) this.callback, this.flag, (P5.c_2) this.action, this.flags, composer, intValue);
                }
            case 6:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return U2SocialRemixKt.remixOption((f_2) this.subject, (String) this.label, (String) this.callback, this.flag, (a_2) this.action, this.flags, composer, intValue);
                }
            case 7:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return U3ChatPagesKt.previewBubbleContent((MsgStyle) this.subject, (U3ChatPrefs) this.callback, (BubbleStyle) this.action, this.flag, (String) this.label, this.flags, composer, intValue);
                }
            case 8:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return U3VideoKt.seg((String) this.label, (f_2) this.subject, this.flag, (q_2) this.callback, (a_2) this.action, this.flags, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) first;
                    int intValue = ((Integer) second).intValue();
                    return ReportSheetKt.renderToggle((f_2) this.subject, (String) this.label, (String) this.callback, this.flag, (P5.c_2) this.action, this.flags, composer, intValue);
                }
        }
    }
}
