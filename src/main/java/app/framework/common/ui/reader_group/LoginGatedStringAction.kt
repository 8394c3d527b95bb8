package app.framework.common.ui.reader_group

import com.alvozo.app.ui.bookdetail.BookReportDialogFragment

/** The chapter report dialog's listener (kind 2): the checked reason id and text go to the report fragment's chapter report listener. */
class LoginGatedStringAction(private val fragment: BookReportDialogFragment, private val kind: Int) : (Int, String) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(id: Int, text: String): Any? = (fragment.chapterReportListener as? (Int, String) -> Any?)?.invoke(id, text)
}
