package operation

import app.book.query.SharedStateHolder
import app.locator.ServiceLocator

/** Where the operation dialogs find their store: the user action store, as the popups use it. */
object OperationLocator {
    val operationRepository: SharedStateHolder get() = ServiceLocator.getUserActionStore()
}
