/*
 * Removes app events whose names are marked as deprecated, and rebuilds that name set and a list
 * of per-event parameter rules from a JSON settings string. loadDeprecatedEvents fills the shared
 * deprecatedEvents and rules collections, and filterDeprecatedEvents reads the name set. Filtering
 * only has an effect after a load has added names and after enabled has been set true. Both
 * methods are skipped entirely while CrashShieldHandler reports the object as crashing. Throwables
 * that reach their outer catch go to handleThrowable and are not rethrown.
 */
package app.analytics

import com.facebook.appevents.AppEvent
import com.facebook.internal.c0_2
import com.facebook.internal.e0
import com.facebook.internal.p0_2
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object DeprecatedEventFilter {
        /**
         * Starts as false, so filterDeprecatedEvents leaves every list unchanged until a caller
         * sets this.
         */
        @JvmField
        var enabled = false
        /**
         * Holds one entry for each settings key that is not flagged as a deprecated event. Each
         * load clears and rebuilds it.
         */
        @JvmField
        val rules = arrayListOf<DeprecatedRule>()
        /**
         * Loads only add to this set and never clear it, so names added by earlier loads stay.
         */
        @JvmField
        val deprecatedEvents = hashSetOf<String>()

        /** Removes events whose names are marked as deprecated, when filtering is enabled. */
        @JvmStatic
        fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
            if (!CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
                try {
                    if (!enabled) {
                        return
                    }
                    // Removing through the iterator allows deletion during traversal without a
                    // ConcurrentModificationException.
                    val iterator = events.iterator()
                    while (iterator.hasNext()) {
                        val event = iterator.next() as AppEvent
                        // The match is an exact string match. For example, with the set
                        // {"old_event"}, every "old_event" event is dropped and the remaining
                        // events keep their order.
                        if (deprecatedEvents.contains(event.name)) {
                            iterator.remove()
                        }
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(
                        t,
                        DeprecatedEventFilter::class.java
                    )
                }
            }
        }

        /** Reads deprecated events and parameters from the fetched app settings. */
        @Synchronized
        fun loadDeprecatedEvents() {
            // @Synchronized makes concurrent loads run one after another on this object.
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    val appSettings: c0_2
                    val resultJSONString: String?
                    val map: JSONObject
                    // If e0.h yields null for the application id, the method returns and both
                    // collections stay as they were.
                    appSettings = e0.h(FacebookSdk.getApplicationId(), false)
                            ?: return
                    resultJSONString = appSettings.m
                    // A null or empty string leaves the previous rules and names untouched.
                    if (resultJSONString != null && resultJSONString.length > 0) {
                        // Malformed JSON throws here, before rules.clear, so the empty Exception
                        // catch leaves the old rules in place.
                        map = JSONObject(resultJSONString)
                        rules.clear()
                        for (key in map.keys()) {
                            // getJSONObject throws when a value is not an object. The Exception
                            // catch then ends the loop midway, leaving rules partly rebuilt.
                            val anyData = map.getJSONObject(key)
                            if (anyData != null) {
                                // Example:
                                // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                                // adds "a" to deprecatedEvents and a rule for "b". A key with
                                // neither field gets a rule with an empty parameter list.
                                if (anyData.optBoolean("is_deprecated_event")) {
                                    deprecatedEvents.add(key)
                                } else {
                                    val jsonArray = anyData.optJSONArray("deprecated_param")
                                    val rule = ArrayList<String>()
                                    val deprecatedRule = DeprecatedRule()
                                    deprecatedRule.eventName = key
                                    deprecatedRule.deprecateParams = rule
                                    // Without the array, deprecateParams keeps the empty list, so
                                    // it is never null.
                                    if (jsonArray != null) {
                                        deprecatedRule.deprecateParams = p0_2.g(jsonArray)
                                    }
                                    rules.add(deprecatedRule)
                                }
                            }
                        }
                        return
                    }
                } catch (e: Exception) {
                } catch (t: Throwable) {
                    // Exceptions are swallowed by the preceding empty catch. Only other
                    // throwables, such as Errors, reach this handler.
                    CrashShieldHandler.handleThrowable(
                        t,
                        this
                    )
                }
            }
        }
    }
