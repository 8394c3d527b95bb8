package settings

import app.locator.ServiceLocator

/** The store pages' settings: [current] is the language tag their controllers are built for. */
object HomeSettings {
    @JvmStatic
    fun current(): String = ServiceLocator.getLanguageTag()
}
