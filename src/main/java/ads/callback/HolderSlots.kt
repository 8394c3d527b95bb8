package ads.callback

/**
 * Two slots a MAX ad listener reads back: a banner's ad config and page mode, or a native ad's
 * placement handle. Each listener casts them to what it stored.
 */
class Holder(@JvmField var primary: Any?, @JvmField var secondary: Any?)
