package navigation

/** The SDK's two handlers, set when the SDK is set up (SdkInitializer.initSdk). */
object NavigationUtils {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null
}
