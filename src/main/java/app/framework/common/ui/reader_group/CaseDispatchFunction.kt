/*
 * Maps an integer case selector to one of sixteen numbered single-argument behaviours over a
 * captured integer: id or value equality checks, a book-id exclusion test, calls into notification
 * and mission helpers, a per-chapter mapping, an unconditional throw, and chapter decryption. The
 * argument is cast to the type each case expects, so a mismatched or null argument throws.
 */
package app.framework.common.ui.reader_group

import com.alvozo.app.ui.message.NotificationController
import com.alvozo.app.ui.rewards.MissionController
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import comment.CommentReplyEntry
import app.crypto.ChapterCipher
import app.model.BenefitItem
import app.model.Chapter
import app.model.DLMessage
import app.model.ReadLog
import app.reward.GameGroup

/**
 * Shared one-argument function whose behaviour is selected by [caseId];
 * [targetValue] is the value each case compares against or passes on.
 */
class CaseDispatchFunction(
    val targetValue: Int,
    val caseId: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Any caseId outside 0 to 15 uses the same Int equality as case 4.
        return when (caseId) {
            0 -> (o as CommentReplyEntry).id == targetValue
            1 -> (o as Chapter).id == targetValue
            // This test is inverted: with targetValue 7, a log for book 3 or 9 gives true and a
            // log for book 7 gives false.
            2 -> (o as ReadLog).bookId != targetValue
            3 -> (o as CommentReplyEntry).id == targetValue
            4 -> (o as Int) == targetValue
            5 -> NotificationController.messageMatcher(targetValue, o as DLMessage)
            6 -> NotificationController.messageFilter(targetValue, o as DLMessage)
            7 -> MissionController.benefitMatcher(targetValue, o as BenefitItem)
            8 -> MissionController.benefitFilter(targetValue, o as BenefitItem)
            9 -> MissionController.gameGroupMatcher(targetValue, o as GameGroup)
            10 -> MissionController.benefitSelector(targetValue, o as BenefitItem)
            11 -> MissionController.benefitLookup(targetValue, o as BenefitItem)
            12 -> MissionController.gameGroupFilter(targetValue, o as GameGroup)
            13 -> {
                val model = o as SimpleBookCatalogModel
                // Gives one result per chapter in the same order, and an empty chapter list gives
                // an empty list.
                model.chapters.map { com.facebook.appevents.i_2.P(it, targetValue) }
            }
            // Throws for every input and ignores the argument; the message reports targetValue as
            // the missing index.
            14 -> throw IndexOutOfBoundsException("Collection doesn't contain element at index $targetValue.")
            15 -> {
                // Decrypts the chapter content and returns a copy holding the plain text.
                val model = o as ChapterDetailNewModel
                val chapterDetail = model.chapterDetail
                val bytes = ChapterCipher.decrypt(targetValue, chapterDetail.chapterId, chapterDetail.content)
                // The incoming model and its detail stay unchanged, and only the returned copies
                // carry the decoded text.
                val decrypted = chapterDetail.copy(content = String(bytes, Charsets.UTF_8))
                model.copy(chapterDetail = decrypted)
            }
            else -> (o as Int) == targetValue
        }
    }
}
