/*
 * Wraps ad configs keyed by string, kept in insertion order.
 */
package ad.pool

import java.util.LinkedHashMap

class AdsMap(
   val ads: LinkedHashMap<String, AdConfig>,
)
