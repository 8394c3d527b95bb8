// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (the key of its network extras).
package com.google.ads.mediation.admob;

/** Names the AdMob network when extras are added to a request. */
public final class AdMobAdapter {}
