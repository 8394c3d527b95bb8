package group.mix.ad.manager

/** The pool refill the config coordinator asks for: ads of the type (null: all), app-open or not. */
class ConfigSelector : (String?, Boolean) -> Unit {
    override fun invoke(type: String?, isAppOpenAd: Boolean) {
        AdDispatcher.getCoordinator().cachePoolAds(type, isAppOpenAd)
    }
}
