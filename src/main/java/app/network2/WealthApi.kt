package app.network2

import com.xm.sdk.ad.core.network.AdConfigDataModel
import io.reactivex.Single

/** The ad-link service: [getInfo] answers the link config that AdLinkShowScheduler.loadConfig loads. */
internal interface WealthApi {
    fun getInfo(): Single<AdConfigDataModel>
}
