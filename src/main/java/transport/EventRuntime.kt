package transport

import app.book.query.WorkInitializer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2
import scheduling.Scheduler

/** The event transport's runtime: its wall and uptime clocks, scheduler, uploader and start-up rescheduling. */
class EventRuntime(
    val eventClock: Any?,
    val uptimeClock: Any?,
    val scheduler: Scheduler,
    val uploader: a0_2,
    val workInitializer: WorkInitializer,
)
