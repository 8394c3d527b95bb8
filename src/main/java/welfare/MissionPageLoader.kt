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
 * The mission page's three requests, made together: the account's balance, the check-in
 * calendar and the mission lists, each mapped as the rest of the app maps those models.
 */
object MissionPageLoader {
    fun load(repository: WelfareRepository): Single<MissionPage> {
        val api = repository.coreStore.repository.api
        return Single.zip(
            api.check(),
            api.getSignList(),
            api.getDailyWelfareReuse(),
            io.reactivex.functions.Function3 { balance: BalanceModel, sign: Any, benefits: Any ->
                MissionPage(
                    MissionHeaderData(balance.coins, balance.vouchers),
                    ModelMapper(20).invoke(sign) as WelfareSign,
                    ModelMapper(19).invoke(benefits) as Benefits
                )
            }
        )
    }
}
