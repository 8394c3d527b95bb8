// Stand-in for the Moloco SDK's metric recorders (com.moloco.sdk.acm.recorder): events handed to
// them are recorded nowhere, and calls return at once.
package com.moloco.sdk.acm.recorder

import com.moloco.sdk.acm.MetricEvent

interface EventRecorder {
    fun recordEvent(event: MetricEvent)
}

class MetricsRecorder(private val config: Any?) : EventRecorder {
    override fun recordEvent(event: MetricEvent) {}
}
