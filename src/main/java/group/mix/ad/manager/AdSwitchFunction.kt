/*
 * Turns one Callback2 into several callbacks chosen by caseId: invoke casts its argument to the
 * type that case expects, then reads a candidate's priority or price, looks up a page's config or
 * validity in AdDispatcher.getConfigState(), starts basic caching, or logs an error and returns
 * Unit. A wrong argument type fails with ClassCastException.
 */
package group.mix.ad.manager

import ad.pool.AdConfig
import ad.pool.AdPoolConfig
import functions.Callback2

class AdSwitchFunction(val caseId: Int) : Callback2 {

    /**
     * The manager argument is not stored; this form always builds case 8.
     */
    constructor(manager: AdConsumeManager) : this(8)

    companion object {
        private const val TAG = "AdSwitchFunction"
    }

    override fun invoke(value: Any?): Any? {
       return  when (caseId) {
            // Case 0 reads the candidate's source priority.
            0 -> {
                (value as ConsumeCandidate).source.priority
            }

            1 -> {
                // Cases 1, 3, 4, 5 and 7 only log the Throwable's message and return Unit.
                AdLogger.e(TAG, "fetchAdsConfig failed: ${(value as Throwable).message}")
                Unit
            }

            2 -> {
                // Cases 2 and 6 only cast the value and return Unit.
                value as Int?
                Unit
            }

            3 -> {
                AdLogger.e(TAG, "userIdSubject error: ${(value as Throwable).message}")
                Unit
            }

            4 -> {
                AdLogger.e(TAG, "fetchAdPoolConfig error: ${(value as Throwable).message}")
                Unit
            }

            5 -> {
                AdLogger.e(TAG, "getAllConfigFlow error: ${(value as Throwable).message}")
                Unit
            }

            6 -> {
                value as AdPoolConfig?
                Unit
            }

            7 -> {
                AdLogger.e(TAG, "loadAdPoolConfig error: ${(value as Throwable).message}")
                Unit
            }


            // Case 8 returns the candidate's price, with NaN or a missing price as 0.0.
            8 -> {
                val paid = (value as ConsumeCandidate).adItem.event?.price
                paid?.takeUnless { p ->
                    p.isNaN()
                } ?: 0.0}


            9 -> {
                // Case 9 hands the page to the dispatcher's coordinator to cache basic ads.
                AdDispatcher.getCoordinator().cacheBasicAds(value as String)
            }
            10 -> {
                // Case 10 returns the page's AdConfig, or null when none is stored.
                AdDispatcher.getConfigState().configsByPage[value as String] as AdConfig?

            }
            11 -> {
                // Case 11 is false for a page with no config, otherwise isConfigValid's answer.
                AdDispatcher.getConfigState().let { state ->
                    state.configsByPage[value as String]
                        ?.let { state.isConfigValid(it) }
                        ?: false
                }
            }
            else -> {
                //hasPageConfig
                AdDispatcher.getConfigState().let { state ->
                    state.basicAdsByPage[value as String]?.isNotEmpty() ?: false
                }
            }

        }
    }
}
