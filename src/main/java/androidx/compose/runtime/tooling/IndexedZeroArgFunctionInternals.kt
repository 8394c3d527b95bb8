/*
 * Turns an integer index into the result of one zero-argument factory. invoke switches on
 * factoryIndex, and each branch does one of three things: it touches a static field and returns
 * null or Unit, it returns a reader-page default, or it builds part of the ad SDK's object graph.
 * The instance holds only the index, so every call builds its result again. Branches 23, 24 and 28
 * hand new IndexedZeroArgFunction objects onward as callbacks instead of running them. Branch 28
 * reads several lazy service-locator values, so those must be reachable before it is called.
 */
package androidx.compose.runtime.tooling

import android.app.ActivityManager
import android.os.Build
import app.framework.common.ui.reader_group.PageView
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.l_2
import com.moloco.sdk.internal.ortb.model.F
import com.moloco.sdk.internal.ortb.model.e1_2
import com.moloco.sdk.internal.ortb.model.g1_2
import com.moloco.sdk.internal.ortb.model.q_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.s_2
import com.moloco.sdk.internal.services.bidtoken.n_2
import com.moloco.sdk.internal.services.bidtoken.o
import com.moloco.sdk.internal.services.bidtoken.p
import com.moloco.sdk.internal.services.bidtoken.providers.t_2
import com.moloco.sdk.internal.services.bidtoken.providers.v_2
import com.moloco.sdk.internal.services.bidtoken.providers.x_2
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl
import java.util.Locale
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.n0_2
import page.PageHelper

/**
 * Library internals that sat in IndexedZeroArgFunction: indexes 0 and 1 (Compose tooling's class
 * initialisers), 3 to 5 (reader page defaults that no reader code asks IndexedZeroArgFunction for)
 * and 16 to 28 plus the default (the Moloco SDK's HTTP clients, ad anchors, VAST callbacks and
 * bid-token service graph). The app builds IndexedZeroArgFunction only with indexes 6, 7, 9, 11 and
 * 12, so this file stays out of the build.
 */
public class IndexedZeroArgFunctionInternals(val factoryIndex: Int) {
    /**
     * Each call returns directly from its branch, so no two branches run together. Indexes 2 and 6
     * to 15 have no branch of their own and fall to the default.
     */
    fun invoke(): Any? {
        when (this.factoryIndex) {
            0 -> {
                // Reading the field makes sure its owning class is initialized.
                g_2.a
                return null
            }
            1 -> {
                h_2.a
                return null
            }
            // Branches 3 to 5 read PageView.DEFAULT_VALUE first, then return a value that has
            // nothing to do with that field.
            3 -> {
                PageView.DEFAULT_VALUE
                return PageHelper()
            }
            4 -> {
                PageView.DEFAULT_VALUE
                return Color.parseColor("#333333")
            }
            // The eight-digit form is ARGB: alpha 0x1a is 26 of 255, about 10% opacity, over
            // black.
            5 -> {
                PageView.DEFAULT_VALUE
                return Color.parseColor("#1a000000")
            }
            16 -> return com.moloco.sdk.acm.http.e_2(
                com.moloco.sdk.acm.http.b_2.a,
                com.moloco.sdk.acm.http.b_2.b
            )
            17 -> return io.ktor.client.e_2.a(ck.e_2(6))
            // All three anchors share one offset. topEnd fills both of the first two constructor
            // slots, and q_2() is a fresh value on every call.
            18 -> {
                val offset = com.moloco.sdk.internal.k_2.c
                val topEnd = com.moloco.sdk.internal.ortb.model.i_2(u_2.End, F.Top, offset)
                val bottomCenter = com.moloco.sdk.internal.ortb.model.b_2(u_2.Center, F.Bottom, offset)
                val topStart = e1_2(u_2.Start, F.Top, offset)
                return g1_2(topEnd, topEnd, bottomCenter, topStart, q_2())
            }
            19 -> return l_2(com.moloco.sdk.service_locator.j_2.b())
            // s_2.a is a Kotlin lazy, so the first call here creates its value and later calls
            // reuse it.
            20 -> {
                val value = s_2.a.value
                return com.moloco.sdk.internal.ortb.d(
                    value as mp.b_2
                )
            }
            21 -> return F.b()
            22 -> return u_2.b()
            // One callback goes in the first slot and the other two are null, unlike branch 24,
            // which fills all three with separate index-25 functions.
            23 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2(
                IndexedZeroArgFunction(25),
                null,
                null
            )
            24 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2(
                IndexedZeroArgFunction(25),
                IndexedZeroArgFunction(25),
                IndexedZeroArgFunction(25)
            )
            // The index-25 callback only reads r_2.a and returns Unit, so what it does comes
            // entirely from that read.
            25 -> {
                com.moloco.sdk.internal.r_2.a
                return Unit
            }
            26 -> return iq.a.a(ck.e_2(11))
            27 -> {
                val logger = MolocoLogger
                val tag = "ServerBidTokenService"
                val message = "Creating BidTokenService instance"
                logger.info(tag, message)

                // The app and device info feed the HTTP client's configuration before the client
                // is wrapped.
                val appInfo = com.moloco.sdk.service_locator.e_2.a().a()
                val deviceInfo = com.moloco.sdk.service_locator.e_2.b().a()
                val ktorHttpClient = io.ktor.client.e_2.a(
                    com.moloco.sdk.internal.http.a(appInfo, deviceInfo, 0)
                )

                val serverTimeSyncService = com.moloco.sdk.internal.services.bidtoken.i_2()

                val bidTokenClient = com.moloco.sdk.internal.services.bidtoken.c(
                    ktorHttpClient,
                    serverTimeSyncService,
                    com.moloco.sdk.internal.services.bidtoken.f_2(
                        Locale.getDefault().getLanguage(),
                        Build.MANUFACTURER ?: "",
                        Build.MODEL ?: "",
                        Build.HARDWARE ?: ""
                    )
                )

                // With a SupervisorJob, one failed child coroutine does not cancel the scope or
                // its other children.
                val job = SupervisorJob()
                n0_2.a
                val applicationScope = kotlinx.coroutines.CoroutineScope(md.t1_2.D(cp.d.c, job))

                val bidTokenParser = qs.d()
                val timeProviderService = com.moloco.sdk.internal.services.i_2()

                return com.moloco.sdk.internal.services.bidtoken.r_2(
                    bidTokenClient,
                    applicationScope,
                    com.moloco.sdk.internal.services.bidtoken.q_2(
                        bidTokenParser,
                        timeProviderService
                    )
                )
            }
            28 -> {
                val logger = MolocoLogger
                val tag = "BidTokenService"
                val message = "Creating BidTokenService instance"
                logger.info(tag, message)

                // This casts to r_2, the same type branch 27 returns; the cast throws
                // ClassCastException if the stored value is anything else.
                val serverBidTokenService =
                    com.moloco.sdk.internal.services.bidtoken.a.a.value as com.moloco.sdk.internal.services.bidtoken.r_2
                val timeProviderService = com.moloco.sdk.service_locator.i_2.b()
                val deviceInfoService = com.moloco.sdk.service_locator.e_2.b()
                // sharedServiceLazy is read twice, here and for providers.n_2, and being a lazy it
                // gives the same value both times.
                val sharedServiceLazy = com.moloco.sdk.service_locator.e_2.d
                val deviceInfoSource = n_2(
                    deviceInfoService,
                    sharedServiceLazy.value as com.moloco.sdk.internal.services.f_2
                )

                // The fields are set one after another on a new instance. Index 2's lazy supplies
                // only the algorithm name and is not stored on the service.
                val encryptionService = dm.c()
                encryptionService.a = kotlin.i_2.c(com.moloco.sdk.internal.services.encryption.ServiceFactory(0))
                encryptionService.b = kotlin.i_2.c(com.moloco.sdk.internal.services.encryption.ServiceFactory(1))
                val algorithmLazy = kotlin.i_2.c(com.moloco.sdk.internal.services.encryption.ServiceFactory(2))
                encryptionService.c = kotlin.i_2.c(com.moloco.sdk.internal.services.encryption.ServiceFactory(3))
                // getInstance throws NoSuchAlgorithmException if the platform does not know the
                // name, and init(256) asks for a 256-bit key.
                val keyGenerator = KeyGenerator.getInstance(algorithmLazy.value as String)
                keyGenerator.init(256)
                // A new random key is made each time this branch runs, so every service built here
                // encrypts with a key of its own.
                val encoded = keyGenerator.generateKey().encoded
                // The spec uses the same algorithm name as the generator, so the key bytes and
                // their label match.
                val algorithm = algorithmLazy.value as String
                encryptionService.d = SecretKeySpec(encoded, algorithm)
                encryptionService.e = kotlin.i_2.c(com.moloco.sdk.internal.services.encryption.ServiceFactory(4))

                // The providers go, in this order, into one l_2 list; the first records whether
                // the SDK was already initialized when this call ran.
                val providerList = listOf(
                    *arrayOf<com.moloco.sdk.internal.services.bidtoken.providers.j_2>(
                        v_2().apply { a = Moloco.isInitialized() },
                        com.moloco.sdk.internal.services.bidtoken.providers.u_2(
                            p(InternalMolocoPrivacySettingsImpl(com.google.firebase.b_2.c(null)))
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.r_2(
                            com.moloco.sdk.service_locator.i_2.e.value as ActivityManager
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.e_2(
                            com.google.firebase.b_2.c(null)
                        ),
                        t_2(com.moloco.sdk.service_locator.j_2.b.value as com.moloco.sdk.internal.services.c),
                        com.moloco.sdk.internal.services.bidtoken.providers.i_2(
                            com.moloco.sdk.service_locator.e_2.f.value as com.moloco.sdk.internal.services.u_2
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.c(
                            com.moloco.sdk.service_locator.i_2.c.value as com.moloco.sdk.internal.services.n_2
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.n_2(
                            com.moloco.sdk.service_locator.e_2.b(),
                            sharedServiceLazy.value as com.moloco.sdk.internal.services.f_2
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.g_2(
                            com.moloco.sdk.service_locator.e_2.c.value as com.moloco.sdk.internal.services.t_2
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.b_2(
                            com.moloco.sdk.service_locator.e_2.g.value as com.moloco.sdk.internal.services.k_2
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.p(IndexedZeroArgFunction(29)),
                        x_2(com.google.firebase.b_2.c(null))
                    )
                )
                val providers = com.moloco.sdk.internal.services.bidtoken.providers.l_2(providerList)

                // o combines time, device info, the encryption service and the providers. k_2 then
                // pairs that with the server bid-token service.
                val bidTokenDataProvider = o(timeProviderService, deviceInfoSource, encryptionService, providers)

                return com.moloco.sdk.internal.services.bidtoken.k_2(serverBidTokenService, bidTokenDataProvider)
            }
            else -> return (com.moloco.sdk.service_locator.b_2.e.value as com.moloco.sdk.internal.ilrd.g_2).b
        }
    }
}
