// Stand-in for the Moloco SDK's client-metric names (com.moloco.sdk.internal.client_metrics_data.ClientMetricsData).
package com.moloco.sdk.internal.client_metrics_data

enum class ClientMetricsData(val eventName: String) {
    TemplateBridgeNotifyReadyCompleted("template_bridge_notify_ready_completed"),
}
