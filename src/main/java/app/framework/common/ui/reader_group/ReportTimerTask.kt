package app.framework.common.ui.reader_group

import app.download.ReadTimeSaver
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.TimerTask

/**
 * The reader's reading-time report (startReportTimer): each run adds the seconds read since the
 * last one to today's reading time, and the saved time is reported on (notifyOnSave).
 */
class ReportTimerTask(val fragment: ReaderGroupFragment, val kind: Int) : TimerTask() {
    override fun run() {
        val now = System.currentTimeMillis()
        val seconds = ((now - fragment.reportStartTime) / 1000L).toInt()
        fragment.reportStartTime = now
        Completable.fromAction(ReadTimeSaver(fragment.readingTimeReporter, seconds, true))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
