// Stand-in for InMobi's com.inmobi.ads.controllers.PublisherCallbacks.
package com.inmobi.ads.controllers;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public abstract class PublisherCallbacks {
}
