package androidx.compose.runtime

import functions.TwoArgCallback

/**
 * Library internals that sat in b0_2: kinds 0 to 2 are Compose runtime composable lambdas
 * (CompositionLocal providers and a restartable group) and the default is the Moloco ad renderer's
 * content. Nothing in the app builds a b0_2 of those kinds, so this file stays out of the build.
 */
class b0_2Internals(
    target: Any?,
    argument: Any?,
    changed: Int,
    kind: Int,
) : TwoArgCallback {
    @JvmField
    val a_4: Int = kind

    @JvmField
    val d: Any? = target

    @JvmField
    val b: Any? = argument

    @JvmField
    val c_3: Int = changed

    /**
     * The result is always Unit; second is read only by kind 3.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (a_4) {
            0 -> {
                val value = d as androidx.appcompat.widget.r_2
                val content = b as TwoArgCallback
                // Bit 1 is set on c_3 before it is passed through b_2.J.
                b_2.a(value, content, first as l_2, b_2.J(c_3 or 1))
            }
            1 -> {
                val values = d as Array<androidx.appcompat.widget.r_2>
                val content = b as TwoArgCallback
                b_2.b(values, content, first as l_2, b_2.J(c_3 or 1))
            }
            2 -> {
                val lambda = d as androidx.compose.runtime.internal.g_2
                // Unlike kinds 0 and 1 and the final branch, bit 1 is OR'd in after b_2.J.
                lambda.c(b, first as l_2, b_2.J(c_3) or 1)
            }
            else -> {
                // Any kind other than 0 to 3 ends up here.
                val renderer = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
                val content = b as TwoArgCallback
                renderer.b(content, first as l_2, b_2.J(c_3 or 1))
            }
        }
        return Unit
    }
}
