package app.search

import app.locator.ServiceLocator
import com.elritix.data.CoreStore

/** The app's data store, as the feedback screen builds its repository from it. */
object RepositoryInjection {
    val store: CoreStore get() = ServiceLocator.store
}
