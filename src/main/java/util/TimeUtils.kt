package util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Calendar-day helpers on epoch milliseconds, in the device's time zone. */
object TimeUtils {
    private val mainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Runs [task] on the main thread's next turn, as the ad adapters post their loads. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    /** The first millisecond of the day that [millis] falls in. */
    @JvmStatic
    fun startOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** Whether [first] and [second] fall on the same calendar day. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    /** Whether [millis] falls on today. */
    @JvmStatic
    fun isToday(millis: Long): Boolean = isSameDay(millis, System.currentTimeMillis())

    /** A comment's time, [seconds] since the epoch, as the comment rows show it: date and minute. */
    @JvmStatic
    fun formatTime(seconds: Long, context: Context): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000L))

    /** An update time, [seconds] since the epoch, as the book index shows it: the time today, else the date. */
    @JvmStatic
    fun friendlyTime(seconds: Long): String {
        val millis = seconds * 1000L
        val pattern = if (isToday(millis)) "HH:mm" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }
}
