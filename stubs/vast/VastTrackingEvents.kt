// Stand-in for the Moloco SDK's VAST display tracking: the ad's impression and error trackers and
// its media's tracking, which a rendered ad holds. Trackers send nothing.
package vast

class VastTrackingEvents(@JvmField val impressions: Any?, @JvmField val media: Any?, @JvmField val errors: Any?)
