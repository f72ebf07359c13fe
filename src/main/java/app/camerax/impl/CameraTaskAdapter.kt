/*
 * Implements several single-method interfaces at once. Each method reads target as its own
 * expected type, and c and f, which serve several uses, switch on kind. Each c branch keeps or
 * wires up the completer it receives and returns a label string. Several branches hand work to
 * DeferredTask with kinds 16, 17 and 22. The secondary constructor fixes kind 9 and keeps only its
 * F.V_2 argument.
 */
package app.camerax.impl

import F.o0_2
import F.p0_2
import android.content.Context
import java.util.concurrent.TimeUnit
import s.N0_2
import t5.l0_2

/** Implements several single-method callbacks; [kind] selects the behaviour where one
 *  method serves more than one use. */
class CameraTaskAdapter(private val kind: Int, private val target: Any?) :
    f3.k_2,
    a2.j,
    d4.b_2,
    k3.f_2,
    J.a_2,
    o0_2 {
    constructor(m: s.M_2, v: F.V_2) : this(9, v)

    override fun apply(input: Any?): x5.t_2 {
        val enabled = input as Boolean?
        val task = target as s.M_2
        val result: x5.t_2
        // A null or false input yields J.m_2.Y. Otherwise the waiter is registered with control,
        // and a kind 16 task that later calls control.A(waiter) is passed to future.X.a along with
        // control.c. The timeout is converted from nanoseconds, so 1_500_000_000 ns becomes 1500
        // ms.
        if (true == enabled) {
            val timeoutNanos = task.g
            val checker = i4.m_2(13)
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val waiter = s.O_2(checker)
            val control = task.d
            control.q(waiter)
            val removal = DeferredTask(control, 16, waiter)
            val future = waiter.b
            future.X.a(removal, control.c)
            result = S0.f_2.C(J.g_2(future, task.c, timeoutMillis, 0))
        } else {
            result = J.m_2.Y
        }
        return result
    }

    override fun b(groupIndex: Int, group: N2.e0_2, ints: IntArray): l0_2 {
        val builder = t5.N_2.j()
        var i = 0
        // Builds one entry per group member, from 0 to group.a - 1, each paired with ints[i], so
        // ints needs at least group.a values.
        while (i < group.a) {
            val support = ints[i]
            val factory = target as f3.h_2
            builder.a(f3.e_2(groupIndex, group, i, factory, support))
            i++
        }
        return builder.i()
    }

    override fun c(completer: a2.i_2): Any? = when (kind) {
        2 -> {
            (target as g0.u_2).k.set(completer)
            "textureViewImpl_waitForNextFrame"
        }
        7 -> {
            val capture = target as s.H_2
            capture.a.h.e(completer)
            capture.b.b = true
            "AePreCapture"
        }
        8 -> {
            (target as s.J_2).b.i.c()
            completer.b(null)
            "invokePostCaptureFuture"
        }
        9 -> {
            val callback = s.L_2(0, completer)
            (target as F.V_2).b(callback)
            "submitStillCapture"
        }
        11 -> {
            (target as s.O_2).a = completer
            "waitFor3AResult"
        }
        12 -> {
            val source = target as W3.a_2
            // The refresh runs on source.X as DeferredTask kind 17, which completes or fails this
            // completer.
            source.X.execute(DeferredTask(source, 17, completer))
            "FetchData for CameraAvailability"
        }
        14 -> {
            val listener = target as s.m_2
            listener.c = completer
            "RequestCompleteListener[$listener]"
        }
        else -> {
            val cameraX = target as z.t_2
            cameraX.n.e()
            val repository = cameraX.a
            val lock = repository.a
            // With no entries, the existing repository.d future is reused, or J.m_2.Y if there is
            // none. Otherwise the future is created only once and kept in repository.d, every
            // entry is copied into repository.c and given a callback, and the map is cleared. Kind
            // 22 then runs on cameraX.d after that future.
            val deinitFuture: x5.t_2 = synchronized(lock) {
                if (repository.b.isEmpty()) {
                    val current: x5.t_2? = repository.d
                    current ?: J.m_2.Y
                } else {
                    var future = repository.d
                    if (future == null) {
                        future = S0.f_2.C(E.i_2(1, repository))
                        repository.d = future
                    }
                    repository.c.addAll(repository.b.values)
                    for (camera in repository.b.values as Collection<F.H_2>) {
                        camera.a().a(E.q_2(repository, 10, camera), s1.c_2.f())
                    }
                    repository.b.clear()
                    future
                }
            }
            deinitFuture.a(DeferredTask(cameraX, 22, completer), cameraX.d)
            "CameraX shutdownInternal"
        }
    }

    override fun f(proxy: p0_2) {
        when (kind) {
            13 -> {
                val control = target as N0_2
                try {
                    // A null image is skipped, and an IllegalStateException from h() is logged
                    // rather than rethrown.
                    val image = proxy.h()
                    if (image != null) {
                        control.c.h(image)
                    }
                } catch (e: IllegalStateException) {
                    R4.j.q("ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + e.message)
                }
            }
            else -> {
                val reader = target as z.P_2
                // The counter is raised under reader.s before reader.g receives the proxy.
                synchronized(reader.s) {
                    reader.Y++
                }
                reader.g(proxy)
            }
        }
    }

    override fun h(timeUs: Long): Long {
        val seekMap = target as k3.t_2
        // With e = 44100 and timeUs = 500_000, the scaled value is 22050 before Q2.A_2.h is
        // applied with 0 and j - 1.
        return Q2.A_2.h(timeUs * seekMap.e / 1000000L, 0L, seekMap.j - 1L)
    }

    override fun m(configuration: d4.a_2): d4.c_2 {
        val context = target as Context
        val callback = configuration.c
        val name = configuration.b
        // A null or empty name throws IllegalArgumentException before e4.g_2 is built.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return e4.g_2(context, name, callback, true, true)
    }
}
