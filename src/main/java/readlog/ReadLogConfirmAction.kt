package readlog

import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.model.ReadLog
import functions.ZeroArgFunction

/**
 * Kind 6: the reader's offer to go on where the book was last read elsewhere was taken; the
 * reader opens the logged chapter at its logged place.
 */
class ReadLogConfirmAction(val kind: Int, val fragment: ReaderGroupFragment, val readLog: ReadLog) : ZeroArgFunction {
    override fun invoke(): Any {
        fragment.setLoading(true)
        fragment.targetChapterId = readLog.chapterId
        fragment.readerViewModel.requestChapter(readLog.position.toLong(), readLog.chapterId, false)
        return Unit
    }
}
