/*
 * Collects several unrelated callback implementations in one object and picks the behaviour of
 * each with the integer type fixed at construction. Window insets, activity results, c, f and o
 * all switch on type, while a() and then() ignore it. Most branches of f share one shape: they run
 * only when enabled is true and N3.a_2.b returns false for a given class, then set static flags or
 * start work, and hand any Throwable to N3.a_2.a together with that same class. The static fields
 * touched there keep their values between calls.
 */
package integration

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.Extractor
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.melvitix.tools.base.ActivityResultOutput
import com.melvitix.tools.base.BaseActivity
import org.json.JSONException
import java.lang.reflect.Constructor

/**
 * 根据 [type] 选择要执行的实现，将多个接口的实现合并在一个类中。
 */
class MultiTypeHandler(@JvmField val type: Int) : P0.n_2, Q1.q_2, OnApplyWindowInsetsListener, t6.d_2, SuccessContinuation<b7.h, Void>, c6.A_2, com.facebook.internal.m_2, ActivityResultCallback<ActivityResultOutput> {
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return when (type) {
            6 -> {
                // 左右两侧让出系统栏占用的空间
                val insets =
                    windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                // Top and bottom padding are forced to 0, replacing what the view had; insets of
                // left 0 and right 48 give padding (0, 0, 48, 0).
                view.setPadding(insets.left, 0, insets.right, 0)
                windowInsetsCompat
            }

            else -> {
                BaseActivity.applyWindowInsets(view, windowInsetsCompat)
            }
        }
    }

    /**
     * Loads the extractor class by name at run time. A missing class throws ClassNotFoundException
     * and a class without a public no-arg constructor throws NoSuchMethodException, both passed to
     * the caller; asSubclass throws ClassCastException if the class is not an Extractor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun a(): Constructor<out Extractor> {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(Extractor::class.java).getConstructor()
    }

    /**
     * Type 28 routes the result to BaseActivity.deliverPermissionsResult; any other type goes to
     * deliverStartResult.
     */
    override fun onActivityResult(result: ActivityResultOutput) {
        when(type){
            28-> BaseActivity.deliverPermissionsResult(result)
            else-> BaseActivity.deliverStartResult(result)
        }
    }

    /**
     * Types 1, 2 and 3 pass result to p.g, p.f and p.b; type 4 calls p.a() and every other type
     * calls p.c(), and these last two ignore result.
     */
    override fun c(p: Q1.p_2, result: Q1.r_2) {

        when (type) {
            1 -> p.g(result)
            2 -> p.f(result)
            3 -> p.b(result)
            4 -> p.a()
            else -> p.c()
        }
    }

    /**
     * Types 11 to 25 each have a branch, and every other type, such as 10 or 26, falls to the else
     * branch; no branch does anything when enabled is false.
     */
    override fun f(enabled: Boolean) {
        when (type) {
            11 -> {
                // The three report kinds are registered only when N_2.c() also returns true, each
                // paired with an A0.c_2 built from 23, 24 or 25.
                if (enabled && com.facebook.N_2.c()) {
                    com.facebook.internal.p_2.a(
                        A0.c_2(23),
                        com.facebook.internal.n_2.CrashReport
                    )
                    com.facebook.internal.p_2.a(
                        A0.c_2(24),
                        com.facebook.internal.n_2.ErrorReport
                    )
                    com.facebook.internal.p_2.a(
                        A0.c_2(25),
                        com.facebook.internal.n_2.AnrReport
                    )
                }
            }

            12 -> {
                if (enabled && !N3.a_2.b(
                        com.facebook.appevents.n_2::class.java
                    )
                ) {
                    try {
                        // Any Throwable from building the processor, adding it to u_2.e or calling
                        // u_2.d() is caught and handed to N3.a_2.a with the n_2 class.
                        val appEventPrefCleaningEventProcessor = com.facebook.appevents.m_2()
                        com.facebook.internal.u_2.e.add(appEventPrefCleaningEventProcessor)
                        com.facebook.internal.u_2.d()
                    } catch (e: Throwable) {
                        N3.a_2.a(com.facebook.appevents.n_2::class.java, e)
                    }
                }
            }

            13 -> {
                if (enabled) {
                    // Types 13, 14 and 15 only set the static flags l, m and n on s_2; passing
                    // false never resets them.
                    com.facebook.s_2.l = true
                }
            }

            14 -> {
                if (enabled) {
                    com.facebook.s_2.m = true
                }
            }

            15 -> {
                if (enabled) {
                    com.facebook.s_2.n = true
                }
            }

            16 -> {
                if (enabled && !N3.a_2.b(
                        w3.a_2::class.java
                    )
                ) {
                    try {
                        try {
                            // The inner catch swallows any Exception from scheduling the
                            // B3.b_2(17) job, so only Throwables that are not Exceptions, such as
                            // Errors, reach N3.a_2.a.
                            com.facebook.s_2.c().execute(B3.b_2(17))
                        } catch (e: Exception) {
                            // 任务调度失败时忽略
                        }
                    } catch (e: Throwable) {
                        N3.a_2.a(
                            w3.a_2::class.java,
                            e
                        )
                    }
                }
            }

            17 -> {
                if (enabled && !N3.a_2.b(
                        C3.g_2::class.java
                    )
                ) {
                    try {
                        C3.g_2.a.a()
                        val set = C3.g_2.c
                        // After a.a() runs, b becomes false only when c and d are both null or
                        // empty, and the return then leaves f at once; c empty with one entry in d
                        // gives b = true.
                        if (set == null || set.isEmpty()) {
                            val map = C3.g_2.d
                            if (map == null || map.isEmpty()) {
                                C3.g_2.b = false
                                return
                            }
                        }
                        C3.g_2.b = true
                    } catch (e: Throwable) {
                        N3.a_2.a(
                            C3.g_2::class.java,
                            e
                        )
                    }
                }
            }

            18 -> {
                if (enabled) {
                    val dataOrNull = com.facebook.H_2.APP_EVENTS
                    try {
                        // The GET request targets s_2.b() plus "/cloudbridge_settings", and s_2.h
                        // is called before req.d().
                        val r = com.facebook.x_2(1)
                        val req = com.facebook.C_2(
                            null,
                            com.facebook.s_2.b() + "/cloudbridge_settings",
                            null,
                            com.facebook.G_2.GET,
                            r
                        )
                        com.facebook.s_2.h(dataOrNull)
                        req.d()
                    } catch (e: JSONException) {
                        // A JSONException from any call in the try goes to x3.c_2.w, and s_2.h is
                        // called again with the same value, so h runs on both paths while req.d()
                        // may be skipped.
                        x3.c_2.w(e)
                        com.facebook.s_2.h(dataOrNull)
                    }
                }
            }

            19 -> {
                if (enabled && !N3.a_2.b(G3.b_2::class.java)) {
                    try {
                        // Types 19, 21 and 23 set the static flag b to true before calling a
                        // method on the static field a, so b stays true even if that call throws.
                        G3.b_2.b = true
                        G3.b_2.a.b()
                    } catch (e: Throwable) {
                        N3.a_2.a(G3.b_2::class.java, e)
                    }
                }
            }

            20 -> {
                if (enabled && !N3.a_2.b(E3.g_2::class.java)) {
                    try {
                        // Errors here are reported against E3.g_2, not the class whose method is
                        // called.
                        com.facebook.internal.E_2.M(B3.b_2(5))
                    } catch (e: Throwable) {
                        N3.a_2.a(E3.g_2::class.java, e)
                    }
                }
            }

            21 -> {
                if (enabled && !N3.a_2.b(A3.b_2::class.java)) {
                    try {
                        A3.b_2.b = true
                        A3.b_2.a.a()
                    } catch (e: Throwable) {
                        N3.a_2.a(A3.b_2::class.java, e)
                    }
                }
            }

            22 -> {
                if (enabled && !N3.a_2.b(B3.l_2::class.java)) {
                    try {
                        // Unlike types 19, 21 and 23, b is updated with set(true), and the static
                        // method a() is called directly.
                        B3.l_2.b.set(true)
                        B3.l_2.a()
                    } catch (e: Throwable) {
                        N3.a_2.a(B3.l_2::class.java, e)
                    }
                }
            }

            23 -> {
                if (enabled && !N3.a_2.b(C3.e_2::class.java)) {
                    try {
                        C3.e_2.b = true
                        C3.e_2.a.a()
                    } catch (e: Throwable) {
                        N3.a_2.a(C3.e_2::class.java, e)
                    }
                }
            }

            24 -> {
                if (enabled && !N3.a_2.b(C3.c_2::class.java)) {
                    try {
                        val instance = C3.c_2.a
                        // Types 24 and 25 read settings with u_2.h(s_2.b(), false); a null result
                        // keeps the earlier c, and a failure is reported against the instance
                        // rather than the class while the outer steps still run.
                        if (!N3.a_2.b(instance)) {
                            try {
                                val settings = com.facebook.internal.u_2.h(com.facebook.s_2.b(), false)
                                if (settings != null) {
                                    C3.c_2.c = settings.n
                                }
                            } catch (e: Throwable) {
                                N3.a_2.a(instance, e)
                            }
                        }
                        // b becomes true whenever c is non-null, including a value kept from an
                        // earlier call, and is never set back to false here.
                        if (C3.c_2.c != null) {
                            C3.c_2.b = true
                        }
                    } catch (e: Throwable) {
                        N3.a_2.a(C3.c_2::class.java, e)
                    }
                }
            }

            25 -> {
                if (enabled && !N3.a_2.b(C3.a_2::class.java)) {
                    try {
                        val instance = C3.a_2.a
                        if (!N3.a_2.b(instance)) {
                            try {
                                val settings = com.facebook.internal.u_2.h(com.facebook.s_2.b(), false)
                                if (settings != null) {
                                    val set = com.facebook.internal.E_2.f(settings.o)
                                    if (set != null) {
                                        C3.a_2.c = set
                                    }
                                }
                            } catch (e: Throwable) {
                                N3.a_2.a(instance, e)
                            }
                        }
                        val set = C3.a_2.c
                        // Unlike type 24, a non-null but empty set leaves b as it was; an empty
                        // set returned by E_2.f is stored in c, yet b does not change.
                        if (set != null && !set.isEmpty()) {
                            C3.a_2.b = true
                        }
                    } catch (e: Throwable) {
                        N3.a_2.a(C3.a_2::class.java, e)
                    }
                }
            }

            else -> {
                if (enabled && !N3.a_2.b(C3.f_2::class.java)) {
                    try {
                        C3.f_2.a.a()
                        // The else branch sets b to true only when c is non-empty after a.a() has
                        // run.
                        if (!C3.f_2.c.isEmpty()) {
                            C3.f_2.b = true
                        }
                    } catch (e: Throwable) {
                        N3.a_2.a(C3.f_2::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * Ignores both result and type, and returns whatever com.bumptech.glide.e_2.o(null) gives.
     */
    override fun then(result: b7.h): Task<Void> {
        return com.bumptech.glide.e_2.o(null)
    }

    override fun o(container: Q4.o_2): Any {

        when(type) {
            // Type 7 delegates entirely to FirebaseInstallationsRegistrar.a; every other type
            // builds a Z6.b_2 from the set that container.D returns and one shared Z6.c_2.
            7 -> return FirebaseInstallationsRegistrar.a(container) // Firebase Installations
            else -> {
                val set = container.D(Z6.a_2::class.java)
                // 延迟创建共享的单例
                var registrar = Z6.c_2.v
                if (registrar == null) {
                    // v is read again inside the lock so that a thread that lost the race reuses
                    // the instance another thread stored instead of creating a second one.
                    synchronized(Z6.c_2::class.java) {
                        registrar = Z6.c_2.v
                        if (registrar == null) {
                            registrar = Z6.c_2(0)
                            Z6.c_2.v = registrar
                        }
                    }
                }
                return Z6.b_2(set, registrar)
            }
        }
    }
}
