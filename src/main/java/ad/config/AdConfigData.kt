package ad.config

/**
 * The ad-link config in the app's own form, as AdConfigDataModel.toDomainConfig builds it and
 * AdLinkShowScheduler reads it. Where the two name a value differently, the constructor takes the
 * mapper's name and the property carries the scheduler's.
 */
class AdConfigData(
    val links: List<AdConfigLink>,
    val md5: String,
    val config: AdConfig,
    val kv: KvConfig
)

/** One link: its id, its routes and timing, and the hosts its pages are shown on. */
class AdConfigLink(
    val uniqueId: Int,
    val linkId: Int,
    val linkLevel: Int,
    val site: RouteConfig,
    val out: RouteRule,
    val linkHost: List<String>,
    val close: AdLayout,
    /** The show time range in seconds, [min, max]. */
    val mstConfig: List<Int>,
    routeConfig: Int,
    linkInterval: Int,
    val cl: Int,
    val seList: List<String>,
    val hs: RouteHs
) {
    /** How often the link may show in one window (the scheduler's "li"). */
    val li: Int = linkInterval

    /** The window in seconds after which the show count resets (the scheduler's "rt"). */
    val rt: Int = routeConfig
}

/** The group's own settings; [range] is the pause between shows in seconds, [min, max]. */
class AdConfig(val irb: Int, cdWv: List<Int>, val cdCt: Int) {
    val range: List<Int> = cdWv
}

/** A script and the domains the links are kept to ([domains]). */
class KvConfig(val js: String, list: List<String>) {
    val domains: List<String> = list
}

class RouteConfig(val routeSite: List<RouteRule>, val areaAds: List<AreaRule>, val areaContent: List<AreaRule>)

/** A route and its stay window in milliseconds. */
class RouteRule(val routeRegex: String, val minTime: Long, val maxTime: Long, val mv: Int, val mvr: Int, val ct: Int)

class AreaRule(val routeRegex: String, val areaRegex: String, val ct: Int)

/** Where the close button sits on a link's page. */
class AdLayout(val type: Int, val ratio: Float, val width: Int, val height: Int, val marginEnd: Int, val marginTop: Int)

class RouteHs(val fb: String)
