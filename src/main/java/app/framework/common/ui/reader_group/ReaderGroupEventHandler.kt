/*
 * Routes a callback result into ReaderViewModel state according to kind. Kind 0 records whether a
 * list is non-empty, and kind 1 copies auto-subscribe and member flags from a ReaderBookState and
 * republishes it. Kind 2 sends false to bookmarkSubject only for one error code, and any other
 * kind sends the resolved error code and description to adSubject. The result is always Unit.
 */
package app.framework.common.ui.reader_group

import bookstate.ReaderBookState
import functions.Callback2
import app.book.query.ErrorMapper

class ReaderGroupEventHandler(val owner: ReaderViewModel, val kind: Int) : Callback2 {
  override fun invoke(p1: Any?): Any {
    when (kind) {
        0 -> {
          val list = p1 as List<*>
          owner.commentSubject.onNext(!list.isEmpty())
          owner.hasComments = !list.isEmpty()
        }
        1 -> {
          val pair = p1 as ReaderBookState
          val extension = pair.extension
          val autoBuyOn = extension.autoSubscribe
          owner.autoBuyEnabled = autoBuyOn
          val book = pair.book
          // member is true whenever the book's updateTime differs from its latestChapterUpdate.
          owner.member = book.updateTime != book.latestChapterUpdate
          owner.chapterStateSubject.onNext(pair)
        }
        2 -> {
          val t = p1 as Throwable
          if (androidx.media3.exoplayer.errorCodeOf(t, t) == -3) {
            owner.bookmarkSubject.onNext(false)
          }
        }
        else -> {
          val th = p1 as Throwable
          val subject = owner.adSubject
          val code = ErrorMapper.resolve(th).code
          val desc = ErrorMapper.resolve(th).desc
          subject.onNext(Pair(code, desc))
        }
    }
    return Unit
  }

}
