package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The crash shield under the name the download, media and input-observer code use: each member
 * hands on to the Facebook SDK's CrashShieldHandler, which keeps a class that has crashed from
 * running again and takes its throwables.
 */
object CrashGuard {
    @JvmStatic
    fun isDisabled(type: Class<*>): Boolean = CrashShieldHandler.isObjectCrashing(type)

    @JvmStatic
    fun isBlocked(type: Class<*>): Boolean = CrashShieldHandler.isObjectCrashing(type)

    @JvmStatic
    fun report(type: Class<*>, e: Throwable) = CrashShieldHandler.handleThrowable(e, type)

    @JvmStatic
    fun handle(type: Class<*>, e: Throwable) = CrashShieldHandler.handleThrowable(e, type)
}
