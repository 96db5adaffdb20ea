package app.di2

import Lc.E_2
import P.e0_2
import Ue.v_2
import Vd.C0_2
import Vd.U0_2
import Vd.V_2
import Vd.g0_2
import Vd.k0_2
import Vd.q0_2
import Vd.s_2
import Vd.w_2
import Vd.x0_2

import android.os.Vibrator

import account.C_2
import account.I_2
import account.U_2
import account.Y
import account.b0_2
import account.o_2
import account.q_2
import account.u_2
import account.x_2

import com.google.firebase.auth.FirebaseAuth

import app.model.serial.p_2

import app.settings.r

import gd.F_2

import io.intercom.android.sdk.Intercom

import kotlin.reflect.KClass

import me.ava.android.service.datastore.parse.ParseAccountHolder
import me.ava.android.services.AvaNotificationService
import me.ava.android.ui.transcript.TranscriptActivity
import me.ava.android.ui.transcripts.TranscriptsActivity

import okhttp3.OkHttpClient

/**
 * Lambda bodies selected by [index]: module declarations, serializer lookups,
 * JSON settings and HTTP client configuration.
 */
class AppModules(val index: Int) : (Any?) -> Any? {

    // Declares the core module definitions and includes de.a_2.a
    private fun buildCoreModule(arg: Any?): Any {
        // Unlike the other singletons here, ParseAccountHolder is declared before the shared
        // Factory kind is read.
        val module = arg as Cf.a_2
        val singleton = yf.c_2.Singleton
        val rootQualifier = Ff.a_2.e
        var instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ParseAccountHolder::class, null, Wd.a_2(24), singleton), module)
        val eager = module.a
        // Same rule as the other blocks: c only collects singleton factories, and only when the
        // module's a flag is set.
        if (eager) {
            module.c.add(instanceFactory)
        }
        val factory = yf.c_2.Factory
        module.a(Af.a_2(yf.a_2(rootQualifier, fd.d_2::class, null, Wd.a_2(16), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, q_2::class, null, Wd.a_2(28), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, be.k_2::class, null, Wd.a_2(29), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, o_2::class, null, de.b_2(0), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, U_2::class, null, de.b_2(1), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, b0_2::class, null, de.b_2(2), factory)))
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Td.d_2::class, null, de.b_2(3), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Td.b_2::class, null, de.b_2(4), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Td.c_2::class, null, de.b_2(6), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Td.a_2::class, null, de.b_2(5), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        module.a(Af.a_2(yf.a_2(rootQualifier, ta.b_2::class, null, de.b_2(7), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, ke.j_2::class, null, de.b_2(8), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, je.k_2::class, null, de.b_2(9), factory)))
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ae.d_2::class, null, de.b_2(10), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ae.b_2::class, null, de.b_2(11), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Rd.b_2::class, null, de.b_2(12), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, fe.d_2::class, null, de.b_2(13), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, x_2::class, null, Wd.a_2(14), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        module.a(Af.a_2(yf.a_2(rootQualifier, I_2::class, null, Wd.a_2(15), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, ee.a_2::class, null, Wd.a_2(17), factory)))
        module.a(Af.a_2(yf.a_2(rootQualifier, u_2::class, null, Wd.a_2(18), factory)))
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, C_2::class, null, Wd.a_2(19), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Rd.c_2::class, null, Wd.a_2(20), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Zd.f_2::class, null, Wd.a_2(21), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ge.c_2::class, null, Wd.a_2(22), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ie.b_2::class, null, Wd.a_2(23), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Yd.h_2::class, null, Wd.a_2(25), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ge.d_2::class, null, Wd.a_2(26), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Y::class, null, Wd.a_2(27), singleton), module)
        if (eager) {
            module.c.add(instanceFactory)
        }
        // The array always holds exactly one module.
        val includedModules = arrayOf<Cf.a_2>(de.a_2.a)
        // Inclusion happens after every definition above is declared, so de.a_2.a is attached
        // last.
        module.f.addAll(includedModules)
        return Unit
    }

    /**
     * Every branch casts arg to the type it expects. A wrong argument for the index throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                val module = arg as Cf.a_2
                val factory = yf.c_2.Factory
                val rootQualifier = Ff.a_2.e
                module.a(Af.a_2(yf.a_2(rootQualifier, n_2::class, null, De.g_2(9), factory)))
                val singleton = yf.c_2.Singleton
                val boundFactory = O4.h_2.g(yf.a_2(rootQualifier, Oe.b_2::class, null, Be.e_2(16), singleton), module)
                // The flag is read once. Only singleton factories are ever added to c, and only
                // when it is true; Factory definitions never go there.
                val eager = module.a
                if (eager) {
                    module.c.add(boundFactory)
                }
                // Also bind the definition to hf.a_2 under its index key
                val boundType = hf.a_2::class
                val definition = boundFactory.a
                // Appending keeps the types already listed in f. The definition stays registered
                // under its own class and also gains hf.a_2.
                definition.f = definition.f + boundType
                val qualifier = definition.c
                val keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                // The key is whatever O4.h_2.p writes for the bound type, then the qualifier's a
                // (an empty string when the definition has no qualifier), then ':', then
                // definition.a. Types with the same qualifier and scope therefore differ only by
                // the type part.
                val key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                // put replaces any factory already stored under an equal key, so a later binding
                // to the same type, qualifier and scope wins.
                module.d.put(key, boundFactory)
                val instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Pe.f_2::class, null, Be.e_2(17), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                Unit
            }

            1 -> {
                // The pair's first item must be a String. Example: ("page", 2) gives "page=2", and
                // ("flag", null) gives just "flag".
                val pair = arg as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                if (value != null) name + "=" + value else name
            }

            2 -> {
                val module = arg as Cf.a_2
                val singleton = yf.c_2.Singleton
                val rootQualifier = Ff.a_2.e
                // Plain types such as String and Boolean are told apart only by these named
                // qualifiers. Without one, any other String or Boolean singleton would collide
                // with them.
                var instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, String::class, Ef.b_2("APP_VERSION"), Od.a_2(4), singleton), module)
                val eager = module.a
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Boolean::class, Ef.b_2("DEBUG_MODE"), Be.e_2(22), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                val factory = yf.c_2.Factory
                module.a(Af.a_2(yf.a_2(rootQualifier, FirebaseAuth::class, null, Be.e_2(26), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, le.e_2::class, null, Be.e_2(27), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, kd.a_2::class, null, Be.e_2(28), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                module.a(Af.a_2(yf.a_2(rootQualifier, r::class, null, De.g_2(10), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, ef.a_2::class, null, De.g_2(11), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ff.a_2::class, null, Be.e_2(29), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, ff.o_2::class, null, Od.a_2(0), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Ud.c_2::class, null, Od.a_2(1), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, if_.b_2::class, null, Od.a_2(2), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Ze.a_2::class, null, Od.a_2(3), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Ze.f_2::class, null, Od.a_2(5), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                // The two E_2 definitions, and the two Lc.A_2 definitions below, differ only by
                // their string qualifiers. Dropping a qualifier would make both register under the
                // same type.
                module.a(Af.a_2(yf.a_2(rootQualifier, E_2::class, Ef.b_2("COROUTINE_IO"), Od.a_2(6), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, E_2::class, Ef.b_2("COROUTINE_UI"), Od.a_2(7), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, Lc.C_2::class, null, Od.a_2(8), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, Lc.A_2::class, Ef.b_2("DISPATCHER_UI"), Od.a_2(9), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, Lc.A_2::class, Ef.b_2("DISPATCHER_IO"), Od.a_2(10), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, gf.a_2::class, null, Be.e_2(18), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Od.b_2::class, null, Be.e_2(19), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                module.a(Af.a_2(yf.a_2(rootQualifier, Vibrator::class, null, Be.e_2(20), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, AvaNotificationService::class, null, Be.e_2(21), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, se.t_2::class, null, Be.e_2(23), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                module.a(Af.a_2(yf.a_2(rootQualifier, af.n_2::class, null, De.g_2(12), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, cf.d_2::class, null, Be.e_2(24), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, af.h_2::class, null, Be.e_2(25), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                // Also bind the definition to Qd.b_2 under its index key
                val boundType = Qd.b_2::class
                // This must run before instanceFactory is reassigned, because it reads the
                // definition of the af.h_2 singleton. Reordering would bind Qd.b_2 to another
                // type.
                val definition = instanceFactory.a
                definition.f = definition.f + boundType
                val qualifier = definition.c
                val keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                val key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                module.d.put(key, instanceFactory)
                Unit
            }

            3 -> {
                val module = arg as Cf.a_2
                val scopeQualifier = Ef.c_2(TranscriptActivity::class)
                val scoped = yf.c_2.Scoped
                module.a(Af.e_2(yf.a_2(scopeQualifier, jd.d_2::class, null, Od.a_2(15), scoped)))
                val scopes = module.e
                // The scope qualifier is added to e only after its first scoped definition has
                // been declared.
                scopes.add(scopeQualifier)
                val innerQualifier = Ef.c_2(jd.d_2::class)
                module.a(Af.e_2(yf.a_2(innerQualifier, Qe.n_2::class, null, Od.a_2(16), scoped)))
                val scopedFactory = Af.e_2(yf.a_2(innerQualifier, Se.b_2::class, null, Od.a_2(17), scoped))
                module.a(scopedFactory)
                // Also bind the definition to hf.a_2 under its index key
                val boundType = hf.a_2::class
                val definition = scopedFactory.a
                definition.f = definition.f + boundType
                val qualifier = definition.c
                val keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                val key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                module.d.put(key, scopedFactory)
                val factory = yf.c_2.Factory
                module.a(Af.a_2(yf.a_2(innerQualifier, Te.b_2::class, null, Od.a_2(18), factory)))
                module.a(Af.a_2(yf.a_2(innerQualifier, Te.f_2::class, null, Od.a_2(19), factory)))
                // Like the TranscriptActivity qualifier above, the inner qualifier is recorded in
                // e only after its definitions are declared.
                scopes.add(innerQualifier)
                Unit
            }

            4 -> {
                val builder = arg as fd.i_2
                // e and p are switched off explicitly, while a, d, n and o are switched on.
                builder.a = true
                builder.d = true
                builder.n = true
                builder.o = true
                builder.e = false
                builder.p = false
                Unit
            }

            5 -> {
                val entry = arg as Map.Entry<*, *>
                // The name comes from the Ta.i_2 key's a field. Index 6 builds the same kind of
                // result from a plain String key.
                val name = (entry.key as Ta.i_2).a
                val value = entry.value
                Ta.o_2(0, name, value)
            }

            6 -> {
                val entry = arg as Map.Entry<*, *>
                // Unlike index 5, the key here is a String and passes through t5.a_2.Y before use.
                val elementName = t5.a_2.Y(entry.key as String)
                val value = entry.value
                Ta.o_2(0, elementName, value)
            }

            7 -> {
                val descriptor = arg as Ta.i_2
                descriptor.a
            }

            8 -> {
                val style = arg as String
                t5.a_2.Y(style)
            }

            9 -> {
                val module = arg as Cf.a_2
                val scopeQualifier = Ef.c_2(TranscriptsActivity::class)
                val scoped = yf.c_2.Scoped
                module.a(Af.e_2(yf.a_2(scopeQualifier, jd.e_2::class, null, Od.a_2(20), scoped)))
                val scopes = module.e
                // The scope qualifier is added to e after its first scoped definition, matching
                // the TranscriptActivity branch.
                scopes.add(scopeQualifier)
                val innerQualifier = Ef.c_2(jd.e_2::class)
                module.a(Af.e_2(yf.a_2(innerQualifier, v_2::class, null, Od.a_2(21), scoped)))
                val scopedFactory = Af.e_2(yf.a_2(innerQualifier, We.b_2::class, null, Od.a_2(22), scoped))
                module.a(scopedFactory)
                // Also bind the definition to hf.a_2 under its index key
                val boundType = hf.a_2::class
                val definition = scopedFactory.a
                definition.f = definition.f + boundType
                val qualifier = definition.c
                val keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                val key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                module.d.put(key, scopedFactory)
                val factory = yf.c_2.Factory
                module.a(Af.a_2(yf.a_2(innerQualifier, Xe.l::class, null, Od.a_2(23), factory)))
                module.a(Af.a_2(yf.a_2(innerQualifier, Xe.f_2::class, null, Od.a_2(24), factory)))
                module.a(Af.a_2(yf.a_2(innerQualifier, Xe.c_2::class, null, Od.a_2(25), factory)))
                module.a(Af.a_2(yf.a_2(innerQualifier, Xe.m::class, null, Od.a_2(26), factory)))
                // The jd.e_2 inner qualifier is recorded last, after its scoped and factory
                // definitions.
                scopes.add(innerQualifier)
                Unit
            }

            10 -> {
                // This only checks that the argument is an e0_2 and configures nothing. Indexes 15
                // to 18 behave the same way, and 19 does the same for cd.a_2.
                arg as e0_2
                Unit
            }

            11 -> {
                val module = arg as Cf.a_2
                val singleton = yf.c_2.Singleton
                val rootQualifier = Ff.a_2.e
                // x0_2 and U0_2 below are bound to Pd.b_2 the same way as U_2. g0_2, C0_2, q0_2
                // and k0_2 are not.
                var instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Vd.U_2::class, null, Wd.a_2(0), singleton), module)
                val eager = module.a
                if (eager) {
                    module.c.add(instanceFactory)
                }
                // Also bind the definition to Pd.b_2 under its index key
                var boundType = Pd.b_2::class
                // Read instanceFactory.a here, before instanceFactory is reassigned on the next
                // definition. Moving this block lower would attach Pd.b_2 to the wrong singleton.
                var definition = instanceFactory.a
                definition.f = definition.f + boundType
                var qualifier = definition.c
                var keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                var key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                val bindings = module.d
                bindings.put(key, instanceFactory)
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, g0_2::class, null, Wd.a_2(3), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, x0_2::class, null, Wd.a_2(4), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                boundType = Pd.b_2::class
                definition = instanceFactory.a
                definition.f = definition.f + boundType
                qualifier = definition.c
                keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                bindings.put(key, instanceFactory)
                val factory = yf.c_2.Factory
                module.a(Af.a_2(yf.a_2(rootQualifier, s_2::class, null, Wd.a_2(5), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, U0_2::class, null, Wd.a_2(6), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                boundType = Pd.b_2::class
                definition = instanceFactory.a
                definition.f = definition.f + boundType
                qualifier = definition.c
                keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                bindings.put(key, instanceFactory)
                module.a(Af.a_2(yf.a_2(rootQualifier, V_2::class, null, Wd.a_2(7), factory)))
                module.a(Af.a_2(yf.a_2(rootQualifier, Vd.e_2::class, null, Wd.a_2(8), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, C0_2::class, null, Od.a_2(27), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                module.a(Af.a_2(yf.a_2(rootQualifier, Vd.z_2::class, null, Od.a_2(28), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, q0_2::class, null, Od.a_2(29), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                module.a(Af.a_2(yf.a_2(rootQualifier, w_2::class, null, Wd.a_2(1), factory)))
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, k0_2::class, null, Wd.a_2(2), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                Unit
            }

            12 -> {
                val input = arg as KClass<*>
                // K0 is tried first. ad.d_2 is the fallback and is built only when ed.b0_2.i
                // accepts the class; otherwise the result is null.
                var serializer: ad.a_2? = t5.a_2.K0(input)
                if (serializer == null) {
                    serializer = if (ed.b0_2.i(input)) ad.d_2(input) else null
                }
                serializer
            }

            13 -> {
                val input = arg as KClass<*>
                var serializer: ad.a_2? = t5.a_2.K0(input)
                if (serializer == null) {
                    serializer = if (ed.b0_2.i(input)) ad.d_2(input) else null
                }
                // Same lookup as index 12, but a found serializer is passed through g4.f_2.N. A
                // class with no serializer still yields null.
                if (serializer != null) g4.f_2.N(serializer) else null
            }

            14 -> {
                val builder = arg as fd.i_2
                builder.e = true
                builder.b = false
                builder.c = true
                // The indent string is two spaces.
                builder.f = "  "
                builder.a = true
                builder.k = true
                Unit
            }

            15 -> {
                arg as e0_2
                Unit
            }

            16 -> {
                arg as e0_2
                Unit
            }

            17 -> {
                arg as e0_2
                Unit
            }

            18 -> {
                arg as e0_2
                Unit
            }

            19 -> {
                arg as cd.a_2
                Unit
            }

            20 -> {
                val module = arg as Cf.a_2
                val singleton = yf.c_2.Singleton
                val rootQualifier = Ff.a_2.e
                // Only the two Xd singletons that follow are also bound to Rd.a_2. Intercom is
                // not.
                var instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Intercom::class, null, Wd.a_2(11), singleton), module)
                val eager = module.a
                if (eager) {
                    module.c.add(instanceFactory)
                }
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Xd.c_2::class, null, Wd.a_2(12), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                // Also bind the definition to Rd.a_2 under its index key
                var boundType = Rd.a_2::class
                // Same ordering rule as above: this reads the Xd.c_2 definition, so it has to stay
                // before the Xd.b_2 assignment.
                var definition = instanceFactory.a
                definition.f = definition.f + boundType
                var qualifier = definition.c
                var keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                var key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                val bindings = module.d
                bindings.put(key, instanceFactory)
                instanceFactory = O4.h_2.g(yf.a_2(rootQualifier, Xd.b_2::class, null, Wd.a_2(13), singleton), module)
                if (eager) {
                    module.c.add(instanceFactory)
                }
                boundType = Rd.a_2::class
                definition = instanceFactory.a
                definition.f = definition.f + boundType
                qualifier = definition.c
                keyBuilder = StringBuilder()
                O4.h_2.p(boundType, keyBuilder, ':')
                key = keyBuilder.append(if (qualifier != null) qualifier.a else "").append(':').append(definition.a).toString()
                bindings.put(key, instanceFactory)
                Unit
            }

            21 -> {
                buildCoreModule(arg)
            }

            22 -> {
                // These are the same six values as index 14, only set in a different order, so
                // both builders end in the same state.
                val builder = arg as fd.i_2
                builder.b = false
                builder.c = true
                builder.e = true
                builder.f = "  "
                builder.a = true
                builder.k = true
                Unit
            }

            23 -> {
                val builder = arg as cd.a_2
                // Each name is paired with its own fd.r entry. The string must stay aligned with
                // the entry built on the same line.
                cd.a_2.a(builder, "JsonPrimitive", fd.r(Ca.g_2(26)))
                cd.a_2.a(builder, "JsonNull", fd.r(Ca.g_2(27)))
                cd.a_2.a(builder, "JsonLiteral", fd.r(Ca.g_2(28)))
                cd.a_2.a(builder, "JsonObject", fd.r(Ca.g_2(29)))
                cd.a_2.a(builder, "JsonArray", fd.r(p_2(0)))
                Unit
            }

            24 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as fd.n_2
                val builder = StringBuilder()
                // The key is written through F_2.a, then ':' and the value's string form. A colon
                // inside the key is not otherwise separated from the value.
                F_2.a(builder, key)
                builder.append(':').append(value).toString()
            }

            25 -> {
                val config = arg as za.g0_2
                // Both a and b get 30000 ms, which is 30 s, and c gets 20000 ms, which is 20 s.
                // Each value goes through za.g0_2.a before it is stored.
                val longTimeoutMillis: Long? = 30000L
                za.g0_2.a(longTimeoutMillis)
                config.b = longTimeoutMillis
                za.g0_2.a(longTimeoutMillis)
                config.a = longTimeoutMillis
                val shortTimeoutMillis: Long? = 20000L
                za.g0_2.a(shortTimeoutMillis)
                config.c = shortTimeoutMillis
                Unit
            }

            26 -> {
                val config = arg as Fa.i_2
                // Only c is set here, to NONE. Every other field of the config is left as it was.
                config.c = Fa.e_2.NONE
                Unit
            }

            27 -> {
                val config = arg as Ia.g_2
                val json = fd.d_2.d
                // B6.E_2 is called with fd.d_2.d before b is assigned.
                B6.E_2(json)
                config.b = Jc.a_2.d(he.b_2.a)
                Unit
            }

            28 -> {
                val requestBuilder = arg as za.g_2
                val contentType = Na.d_2.a
                val headers = requestBuilder.a()
                // Accept and Content-Type both come from the same Na.d_2.a value.
                headers.x0("Accept", contentType.toString())
                val mimeType = contentType.toString()
                val headersBuilder = requestBuilder.a
                headersBuilder.f1(mimeType)
                // Clearing the list before adding means Content-Type ends with exactly one value,
                // the same type as the Accept header, whatever was set earlier.
                val values = headersBuilder.E0("Content-Type")
                values.clear()
                values.add(mimeType)
                // The branch returns Unit. The changes are made directly on the request builder's
                // headers.
                Unit
            }

            else -> {
                // Any index that no branch above matches lands here. The argument must then be an
                // OkHttpClient.Builder.
                val builder = arg as OkHttpClient.Builder
                // Only h is set. All other builder settings keep their values.
                builder.h = true
                Unit
            }
        }
    }
}
