package app.framework.common.ui.reader_group

import com.alvozo.app.ui.rewards.RewardsActivity
import com.xm.analytics.SensorsAnalytics
import exchange.ExchangeResult

/**
 * The exchange dialog's "earn more" button in the reader: records where the reward center was
 * opened from (the dialog's source and exchange type) and opens it for the book.
 */
class ExchangeResultListener(
    val source: String,
    val fragment: ReaderGroupFragment,
    val exchangeType: String?,
) : (ExchangeResult) -> Any? {
    override fun invoke(result: ExchangeResult): Any? {
        val bookId = fragment.bookId.toString()
        SensorsAnalytics.trackOpenReward(source, bookId, null, null, exchangeType)
        fragment.startActivity(RewardsActivity.newIntent(fragment.requireContext(), bookId))
        return Unit
    }
}
