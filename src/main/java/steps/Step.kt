package steps

import app.useraction.UserActionDialogData
import app.useraction.UserActionPop
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopModel
import mappers.DataMappers

/**
 * A step of the data requests, [kind] picking it: 23 turns the fetched popup config into the one
 * the popups read, its expiry and, by page, the actions by trigger; a page that came without its
 * actions has them fetched when it opens.
 */
class Step(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val model = value as UserActionDialogDataModel
        val pages = LinkedHashMap<String, UserActionPop>()
        for ((page, pop) in model.pops) {
            val popModel = pop as UserActionPopModel
            pages[page] = UserActionPop(popModel.actions.isEmpty(), DataMappers(25).invoke(popModel.actions) as Map<*, *>)
        }
        return UserActionDialogData(model.id, pages)
    }
}
