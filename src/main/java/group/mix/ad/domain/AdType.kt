/*
 * Enumerates six ad format kinds as plain constants with no data.
 */
package group.mix.ad.domain

enum class AdType {
    BANNER, MREC, NATIVE, INTERSTITIAL, REWARDED, APP_OPEN
}
