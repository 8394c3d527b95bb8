// Stand-in for the Moloco SDK's client-metrics event (com.moloco.sdk.acm.MetricEvent): a named
// event with tags.
package com.moloco.sdk.acm

class MetricEvent(val name: String) {
    val tags: MutableMap<String, String> = linkedMapOf()

    fun withTag(key: String, value: String): MetricEvent {
        tags[key] = value
        return this
    }
}
