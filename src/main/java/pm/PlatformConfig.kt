package pm

/** The payment platforms the app sells through, first the default ("googleplay", the store's billing). */
object PlatformConfig {
    @JvmField
    val PLATFORMS = arrayOf("googleplay")
}
