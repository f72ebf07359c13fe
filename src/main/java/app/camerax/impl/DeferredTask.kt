/*
 * Packs many posted callbacks into one Runnable: kind chooses the branch, and target and payload
 * are cast at run time to the types that branch expects. A kind paired with the wrong target
 * therefore fails with ClassCastException when run, not when constructed. The branches swap camera
 * surfaces, update use-case state, filter capture listeners, refresh the camera list and tear down
 * a camera instance, among others. CameraTaskAdapter schedules kinds 16, 17 and 22.
 */
package app.camerax.impl

import F.M0_2
import F.P0_2
import F.c1_2
import F.o0_2
import N2.r0_2

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.util.ArrayMap
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Runnable that performs one of several deferred callbacks, selected by [kind]. */
class DeferredTask(private val target: Any?, private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as Q2.e_2).a(payload)
            1 -> (target as app.camerax.impl.Q_2).B(payload as k3.z_2)
            2 -> e1.b_2.a(target as e1.d_2, payload as LongSparseArray<*>)
            3 -> ((target as S0.a_2).X as g0.j).q0.a(payload as z.g0_2)
            4 -> {
                val recv = target as g0.u_2
                val pending = recv.h
                // The pending pair is cleared only when the payload is the very same object (===),
                // so a payload that is a different object leaves h and g in place.
                if (pending != null && pending === payload as z.g0_2) {
                    recv.h = null
                    recv.g = null
                }
                // The listener fires at most once, because it is cleared right after being called.
                val listener = recv.l
                if (listener != null) {
                    listener.a()
                    recv.l = null
                }
            }
            5 -> {
                val recv = target as u4.e_2
                val level = Q2.A_2.a
                val owner = (recv.Y as W2.y_2).s
                val info = payload as r0_2
                // The payload is stored on the owner before the event built from it is sent with
                // code 25.
                owner.e0 = info
                val event = W2.x_2(info)
                owner.l.e(25, event)
            }
            6 -> {
                val recv = target as u4.e_2
                val counters = payload as W2.f_2
                synchronized(counters) {
                }
                val listener = recv.Y as W2.y_2
                val level = Q2.A_2.a
                val collector = listener.s.r
                val eventTime = collector.h(collector.Z.g0 as app.camerax.impl.A_2)
                // Reports event code 1020 at the time taken from the collector, carrying the
                // counters payload.
                collector.k(eventTime, 1020, E.i_2(eventTime, counters, 20))
            }
            7 -> {
                val recv = target as j3.k_2
                val oldTexture = recv.l0
                val oldSurface = recv.m0
                val texture = payload as SurfaceTexture
                // The old texture and surface are released only after every listener has been
                // handed the new surface.
                val surface = Surface(texture)
                recv.l0 = texture
                recv.m0 = surface
                for (listener in recv.s as CopyOnWriteArrayList<W2.y_2>) {
                    listener.s.h0(surface)
                }
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            8 -> {
                val newTypeface = payload as Typeface
                (target as l2.b_2).h(newTypeface)
            }
            9 -> {
                val recv = target as m4.e_2
                val workId = payload as u4.j
                // Each listener is notified with the work id and false while recv.k is held.
                synchronized(recv.k) {
                    for (listener in recv.j as ArrayList<m4.b_2>) {
                        listener.d(workId, false)
                    }
                }
            }
            10 -> {
                ((target as f0.c_2).c as u4.e_2).t(payload as m4.j, 3)
            }
            11 -> {
                val tracker = (target as s.o_2).B
                val pending = tracker.b as HashSet<Any?>
                val key = payload as F.q_2
                // The key is removed from both the set and the map, so the two stay in step.
                pending.remove(key)
                (tracker.c as ArrayMap<Any?, Any?>).remove(key)
            }
            12 -> {
                val recv = target as s.m_2
                // Listeners that return true are collected and removed after the loop, because
                // removing from a HashSet while iterating it throws
                // ConcurrentModificationException.
                val toRemove = HashSet<s.n_2>()
                val listeners = recv.b as HashSet<s.n_2>
                for (listener in listeners) {
                    if (listener.a(payload as TotalCaptureResult)) {
                        toRemove.add(listener)
                    }
                }
                if (!toRemove.isEmpty()) {
                    listeners.removeAll(toRemove)
                }
            }
            13 -> {
                val result = payload as P0_2
                (target as M0_2).a(result)
            }
            // Releases the surface before the texture it was built on.
            14 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
            }
            15 -> {
                val recv = target as s.C_2
                val id = payload as String
                recv.x("Use case $id INACTIVE", null)
                val attached = recv.s_3.Y as LinkedHashMap<String, c1_2>
                // Marks the use case inactive; the entry is dropped only when its e field is also
                // false, and recv.N() runs whether or not the id was present.
                if (attached.containsKey(id)) {
                    val info = attached[id] as c1_2
                    info.f = false
                    if (!info.e) {
                        attached.remove(id)
                    }
                }
                recv.N()
            }
            16 -> (target as s.o_2).A(payload as s.O_2)
            17 -> {
                val recv = target as W3.a_2
                val completer = payload as a2.i_2
                try {
                    // Each id becomes its own single-id entry, so ids [0, 1] give two entries. On
                    // success the list goes to recv.e and completes the completer. A t.a_2 failure
                    // is wrapped, reported to recv.e with a null list, and fails the completer.
                    val ids = (recv.i0 as t.e_2).b()
                    val cameras = ArrayList<z.o_2>(ids.size)
                    for (id in ids) {
                        cameras.add(z.o_2(arrayListOf(id), null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + cameras.joinToString())
                    recv.e(cameras, null)
                    completer.b(cameras)
                } catch (ex: t.a_2) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", ex)
                    val error = z.r_2(ex)
                    recv.e(null, error)
                    completer.d(error)
                }
            }
            18 -> {
                (target as G4.k_2).e()
                // The holder's flag is set false before the writer is closed, and a null writer is
                // skipped.
                val writerHolder = payload as Y.c_2
                (writerHolder.Y as AtomicBoolean).set(false)
                val writer = writerHolder.X as ImageWriter?
                writer?.close()
            }
            19 -> {
                // Every element of the list receives the same e value from the payload.
                val iterator = (target as List<*>).iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as r4.a_2).a((payload as s4.e_2).e)
                }
            }
            20 -> {
                val id = (payload as UUID).toString()
                R4.e_2.j(target as m4.q_2, id)
            }
            21 -> {
                val reader = target as F0.L_2
                (payload as o0_2).f(reader)
            }
            22 -> {
                val recv = target as z.t_2
                val completer = payload as a2.i_2
                val factory = recv.g
                val registry = factory.b
                // Clears the four collections and resets g while holding registry.a. It then shuts
                // down a z.m_2 executor unless it is already shut down, quits recv.f when set, and
                // only then completes the completer with null.
                synchronized(registry.a) {
                    registry.c.clear()
                    registry.d.clear()
                    registry.f.clear()
                    registry.e.clear()
                    registry.g = 0
                }
                factory.j_2.d()
                if (recv.f != null) {
                    val executor = recv.d
                    if (executor is z.m_2) {
                        synchronized(executor.s) {
                            // The isShutdown check and the shutdown call happen together under
                            // executor.s.
                            if (!executor.X.isShutdown()) {
                                executor.X.shutdown()
                            }
                        }
                    }
                    recv.f.quit()
                }
                completer.b(null)
            }
            23 -> {
                val reader = target as z.P_2
                (payload as o0_2).f(reader)
            }
            else -> {
                (target as z.V_2).a(payload as z.g0_2)
            }
        }
    }
}
