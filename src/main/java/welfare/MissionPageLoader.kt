package welfare

import app.model.Benefits
import app.model.WelfareSign
import app.reward.MissionHeaderData
import com.alvozo.app.ui.rewards.MissionPage
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.data.WelfareRepository
import com.elritix.data.network.model.BalanceModel
import io.reactivex.Single

/**
 * The mission page's three requests: the check-in calendar, then the account's balance and the
 * mission lists together, each mapped as the rest of the app maps those models.
 */
object MissionPageLoader {
    fun load(repository: WelfareRepository): Single<MissionPage> {
        val api = repository.coreStore.repository.api
        // The calendar first: the server counts the day's check-in as it answers it, so the
        // balance asked for after it holds that check-in (asked together, it could be read before).
        return api.getSignList().flatMap { sign ->
            Single.zip(
                api.check(),
                api.getDailyWelfareReuse(),
                io.reactivex.functions.BiFunction { balance: BalanceModel, benefits: Any ->
                    MissionPage(
                        MissionHeaderData(balance.coins, balance.vouchers),
                        ModelMapper(20).invoke(sign) as WelfareSign,
                        ModelMapper(19).invoke(benefits) as Benefits
                    )
                }
            )
        }
    }
}
