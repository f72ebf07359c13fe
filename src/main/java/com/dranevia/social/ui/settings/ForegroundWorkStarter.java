/*
 * No-argument action with three unrelated behaviours, chosen by constructor: signing out other
 * devices, reacting to a message on double tap, and promoting a running androidx.work job to a
 * foreground service. The third path first checks that the job named by the UUID still has an
 * unfinished record. It then moves the job from one map to another under a lock, starts the
 * foreground service, and finally asks SystemForegroundService to show the notification.
 */
package com.dranevia.social.ui.settings;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundService;

import com.dranevia.social.data.Message;
import com.dranevia.social.ui.home.HomeHelpers;
import com.dranevia.social.ui.u3.chat.U3Reactions;

import java.util.UUID;

import v4.m_2;

public final class ForegroundWorkStarter implements P5.a_2 {
    public final int variant;
    /**
     * Holds an f6.c_2 in variant 0, a String in variant 1 and a v4.m_2 in variant 2; payload and
     * extra are likewise reused with different types.
     */
    public final Object workerId;
    public final Object extra;
    public final Context context;
    public final Object payload;

    public ForegroundWorkStarter(Y_2 extra, b0_2 payload, Context context, f6.c_2 workerId) {
        this.variant = 0;
        this.workerId = workerId;
        this.payload = payload;
        this.context = context;
        this.extra = extra;
    }

    public ForegroundWorkStarter(Context context, String workerId, Message payload, String extra) {
        this.variant = 1;
        this.context = context;
        this.workerId = workerId;
        this.payload = payload;
        this.extra = extra;
    }

    public ForegroundWorkStarter(m_2 workerId, UUID payload, l4.m_2 extra, Context context) {
        this.variant = 2;
        this.workerId = workerId;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SessionsKt.launchSignOutOtherDevices((Y_2) this.extra, (b0_2) this.payload, this.context, (f6.c_2) this.workerId);
            case 1:
                return U3Reactions.reactOnDoubleTap(this.context, (String) this.workerId, (Message) this.payload, (String) this.extra);
            default:
                m_2 workerId = (m_2) this.workerId;
                UUID sessionToken = (UUID) this.payload;
                l4.m_2 systemAction = (l4.m_2) this.extra;
                Context context = this.context;

                String sessionId = sessionToken.toString();
                u4.p_2 currentSession = workerId.c.l(sessionId);
                // A missing record, or one whose state counts as finished, means the job has
                // already ended, so the move to the foreground is refused with an exception.
                if (currentSession == null || HomeHelpers.isWorkFinished(currentSession.b)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                // Move the running work into the foreground and start its foreground service
                m4.e_2 foregroundController;
                foregroundController = workerId.b;
                // Removal from g and insertion into f both happen while holding k's monitor, so
                // code synchronizing on the same object sees either both steps or neither.
                synchronized (foregroundController.k) {
                    l4.v_2.d().e(m4.e_2.l, "Moving WorkSpec (" + sessionId + ") to the foreground");
                    m4.D_2 session = (m4.D_2) foregroundController.g.remove(sessionId);
                    // If the id is not in g, no service is started, yet the notification below is
                    // still requested.
                    if (session != null) {
                        // The lock object tagged ProcessorForegroundLck is created and acquired
                        // only when field a is still null, so repeated promotions reuse it.
                        if (foregroundController.a == null) {
                            (foregroundController.a = v4.i_2.a(foregroundController.b, "ProcessorForegroundLck")).acquire();
                        }
                        foregroundController.f.put(sessionId, session);
                        Intent serviceIntent = t4.a_2.b(foregroundController.b, R4.j.t(session.a), systemAction);
                        foregroundController.b.startForegroundService(serviceIntent);
                    }
                }

                // Post the foreground notification for this work
                u4.j record = R4.j.t(currentSession);
                String s = t4.a_2.l0;
                // The notify intent carries systemAction's fields a, b and c as the notification
                // id, foreground service type and notification. It also carries the record's a and
                // b as the work id and generation.
                Intent notifyAction = new Intent(context, SystemForegroundService.class);
                notifyAction.setAction("ACTION_NOTIFY");
                notifyAction.putExtra("KEY_NOTIFICATION_ID", systemAction.a);
                notifyAction.putExtra("KEY_FOREGROUND_SERVICE_TYPE", systemAction.b);
                notifyAction.putExtra("KEY_NOTIFICATION", systemAction.c);
                notifyAction.putExtra("KEY_WORKSPEC_ID", record.a);
                notifyAction.putExtra("KEY_GENERATION", record.b);
                context.startService(notifyAction);
                // Returns null on success; failure surfaces only as the exception thrown above.
                return null;
        }
    }
}
