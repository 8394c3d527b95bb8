package mappers

import app.useraction.UserActionPopActionDetail
import com.elritix.data.useraction.database.ShowTime
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import app.mapper.toDomain
import functions.Callback2
import popup.UserActionShowTime

/**
 * The popups' mappers, [kind] picking one: 24 a popup's stored show-time rows to its last show
 * time (0 when none is stored), 25 a page's fetched actions by trigger to the popups' details.
 */
class DataMappers(val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any? = when (kind) {
        24 -> {
            val row = (value as List<*>).firstOrNull() as ShowTime?
            UserActionShowTime(row?.id ?: 0, row?.showTime?.toLong() ?: 0L)
        }
        else -> (value as Map<*, *>).mapValues { toDetail(it.value as UserActionPopActionDetailModel) }
    }

    private fun toDetail(model: UserActionPopActionDetailModel) = model.toDomain()
}
