package repositories

import app.book.query.SharedStateHolder
import app.locator.ServiceLocator
import app.useraction.UserActionDialogData

/** What the action popup workers reach the popup data through. */
object RepositoryProvider {
    fun actionDialogRepository() = ActionDialogRepository(ServiceLocator.getUserActionStore())

    fun currentUserId(): Int = ServiceLocator.userId()
}

/**
 * The action popups' data, on the user action store: the popup config fetched from the server,
 * and the clean-up of the stored show records.
 */
class ActionDialogRepository(private val store: SharedStateHolder) {
    fun actionDialogSource() = this

    fun fetch(): UserActionDialogData = store.getUserActionDialog().blockingGet() as UserActionDialogData

    fun clearUserActionDialogData(clearAll: Boolean) = store.compactAndDeleteRecords(clearAll)
}
