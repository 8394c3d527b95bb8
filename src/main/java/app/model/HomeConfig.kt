package app.model

/**
 * 首页模块配置
 * 由 [AppConfig] 持有
 */
data class HomeConfig (
    val pr2: PersonalizedConfig,
    val guessYouLikeType: Int,
    val autoTurnPageNum: Int,       // 自动阅读-自动翻页 累计翻页
    val forceAd: ArrayList<*>,
    val adsMove: Int,
    val hotOpenAppAdDelay: Long,    // 热启动时 广告延迟
    val homeForYouSwitch: Int,
) {
    /**
     * Replaces the generated toString, so output starts with "Config(" rather than "HomeConfig(".
     * New fields must be added here by hand.
     */
    /** The forced ads as a list, as the config mapper builds them. */
    constructor(pr2: PersonalizedConfig, guessYouLikeType: Int, autoTurnPageNum: Int, forceAd: List<*>, adsMove: Int,
                hotOpenAppAdDelay: Long, homeForYouSwitch: Int) :
        this(pr2, guessYouLikeType, autoTurnPageNum, ArrayList(forceAd), adsMove, hotOpenAppAdDelay, homeForYouSwitch)

    /** The forced-ad brackets, as the app config worker stores them in CommonConfig. */
    @Suppress("UNCHECKED_CAST")
    val configs: List<app.model.ForceAdConfig> get() = forceAd as List<app.model.ForceAdConfig>

    /** The hot start's ad delay, as the app config worker stores it in CommonConfig.startTime. */
    val startTime: Long get() = hotOpenAppAdDelay

    override fun toString(): String =
        "Config(pr2=$pr2, guessYouLikeType=$guessYouLikeType, autoTurnPageNum=$autoTurnPageNum, forceAd=$forceAd, adsMove=$adsMove, hotOpenAppAdDelay=$hotOpenAppAdDelay, homeForYouSwitch=$homeForYouSwitch)"
}
