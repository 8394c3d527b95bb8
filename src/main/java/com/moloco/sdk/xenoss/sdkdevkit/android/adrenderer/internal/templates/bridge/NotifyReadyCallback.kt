package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import androidx.work.impl.model.l_2
import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.EventRecorder
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView

/**
 * Callback to notify the 'notifyReady' event after it has been executed in the Template's JS code.
 * The callback sends a metric event to indicate that the notifyReady call has completed.
 * It also logs the result for debugging purposes.
 *
 * @property owner The owner object containing the metrics recorder and the AdWebView.
 * The metrics recorder is used to send metric events, and the AdWebView is checked for window attachment.
 */
class NotifyReadyCallback(private val owner: l_2) : ValueCallback<String> {
    /**
     * Callback invoked when the 'notifyReady' event is received.
     * It records a metric event indicating that the notifyReady call has completed,
     * and logs the result for debugging purposes.
     *
     * @param result The result of the 'notifyReady' call.
     */
    override fun onReceiveValue(result: String?) {
        // Metric event for notifyReady call completed
        val recorder = owner.b as MetricsRecorder
        // Both casts on owner throw ClassCastException if its members are not these types, so no
        // metric is recorded and the log line is skipped.
        val event = MetricEvent(
            ClientMetricsData.TemplateBridgeNotifyReadyCompleted.eventName
        ).apply {
            // Attachment is read when the callback fires, not when notifyReady was sent, so a view
            // detached in between is tagged "false".
            withTag("attached", (owner.a_4 as AdWebView).isAttachedToWindow.toString())
        }
        (recorder as EventRecorder).recordEvent(event)

        // Log the result of the notifyReady call for debugging
        MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: $result")
    }
}
