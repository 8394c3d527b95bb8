package app.framework.common.ui.reader_group

import kotlin.text.Regex
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Library internals (kotlin.text's Regex match, kotlinx.serialization's element descriptors) that
 * sat in ReaderActionTask as its kinds 3 and 4; nothing in the app builds those kinds (the reader
 * and the comment dialog build kinds 0 and 1), so this file stays out of the build.
 */
class ReaderActionTaskInternals private constructor(private val kind: Int, private val bookId: Int, private val owner: Any?, private val param: Any?) : functions.ZeroArgFunction {

    /**
     * This constructor always sets kind 4, so it reaches the else branch, where bookId is the
     * array size.
     */
    constructor(bookId: Int, param: String, owner: lp.a0_2) : this(4, bookId, owner, param)

    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                return Regex.a(owner as Regex, param as CharSequence, bookId)
            }
            else -> {
                val descriptor = param as String
                val task = owner as lp.a0_2
                // Builds exactly bookId names, each joining param and the i-th entry with a dot:
                // "Book" and "title" give "Book.title". So task.e needs at least bookId entries.
                return Array<SerialDescriptor>(bookId) { i ->
                    android.support.v4.media.session.b_2.k(descriptor + '.'.toString() + task.e[i], jp.l_2.g)
                }
            }
        }
    }
}
