/*
 * Holds a pattern string and offers Crashlytics request helpers plus a fixed-width date parser
 * driven by that pattern. With kind 2, the first constructor keeps the pattern as given and
 * rejects an empty one. Other kinds store the result of b_2.i with a fixed prefix. parseDate cuts
 * the input into pieces whose lengths match the runs of repeated characters in the pattern, passes
 * each piece to applyDateField to fill a GmtDateFields, and then builds a GMTDate from the
 * collected fields.
 */
package app.telemetry

import android.text.TextUtils
import androidx.work.impl.model.y_2
import com.google.firebase.crashlytics.internal.settings.d
import com.mbridge.msdk.video.signal.communication.b_2
import io.ktor.util.date.GMTDate
import io.ktor.util.date.InvalidDateStringException
import io.ktor.util.date.Month
import request.RequestOptions
import app.net.http.GmtDateFields

class ReportUtils {
    @JvmField
    val pattern: String

    constructor(pattern: String, kind: Int) {
        when (kind) {
            2 -> {
                this.pattern = pattern
                // The check runs after assignment, so an empty pattern still aborts construction
                // with an exception.
                if (pattern.length <= 0) {
                    throw IllegalStateException("Date parser pattern shouldn't be empty.")
                }
            }

            else -> this.pattern = b_2.i("UnityScar", pattern)
        }
    }

    /**
     * A null url is rejected, and the url itself becomes the stored pattern.
     */
    constructor(url: String?, options: RequestOptions?) {
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.pattern = url
    }

    companion object ReportsUtil {
        /**
         * Applies the Crashlytics headers to the request.
         */
        @JvmStatic
        fun applyHeaders(request: y_2, d: d) {
            val appId = d.a
            if (appId != null) {
                // Optional identity headers are added only when their source value is non-null,
                // while the client type, version and Accept headers are always sent.
                request.z("X-CRASHLYTICS-GOOGLE-APP-ID", appId)
            }
            request.z("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.z("X-CRASHLYTICS-API-CLIENT-VERSION", "19.2.1")
            request.z("Accept", "application/json")

            val str3: String? = d.b
            if (str3 != null) {
                request.z("X-CRASHLYTICS-DEVICE-MODEL", str3)
            }
            val str4: String? = d.c
            if (str4 != null) {
                request.z("X-CRASHLYTICS-OS-BUILD-VERSION", str4)
            }
            val str5: String? = d.d
            if (str5 != null) {
                request.z("X-CRASHLYTICS-OS-DISPLAY-VERSION", str5)
            }
            val str6: String? = d.e.c().a
            if (str6 != null) {
                request.z("X-CRASHLYTICS-INSTALLATION-ID", str6)
            }
        }

        /**
         * Builds the query parameters for the request.
         */
        @JvmStatic
        fun buildReportParams(d: d):HashMap<String?,String?>{
            val mutableMap: MutableMap<String?,String?> = HashMap()
            // Build and display versions are stored even when null, while instance is added only
            // when TextUtils.isEmpty is false, which means neither null nor empty.
            mutableMap["build_version"] = d.h
            mutableMap["display_version"] = d.g
            mutableMap["source"] = d.i.toString()
            val str: String? = d.f
            if (!TextUtils.isEmpty(str)) {
                mutableMap["instance"] = str
            }
            return mutableMap as HashMap<String?, String?>
        }

        @JvmStatic
        fun applyDateField(fields: GmtDateFields, pattern: Char, value: String) {
            // Numeric fields use toInt and throw on non-digits. 'z' accepts only "GMT", and 'M'
            // must equal a Month's value. '*' accepts any text.
            when (pattern) {
                's' -> fields.second = value.toInt()
                'z' -> check(value == "GMT")
                'm' -> fields.minute = value.toInt()

                'h' -> fields.hour = value.toInt()

                'd' -> fields.dayOfMonth = value.toInt()

                'Y' -> fields.year = value.toInt()

                'M' -> {
                    fields.month = Month.entries.find { it.value == value }
                        ?: throw IllegalStateException("Invalid month: $value")
                }

                '*' -> {
                }

                else -> {
                    // Any other pattern character is a literal, so every character of its piece
                    // must equal it, for example the ':' between hours and minutes.
                    for (c in value) check(c == pattern)
                }
            }
        }
    }

    /**
     * Parses [dateString]; each run of one repeated character in [pattern] is one field.
     */
    fun parseDate(dateString: String): GMTDate {
        val fields = GmtDateFields()

        // start is the offset into dateString, lastIndex is where the current run began in the
        // pattern, and index scans ahead.
        var start = 0
        var fieldPattern = pattern[0]
        var lastIndex = 0
        var index = 1

        try {
            while (index < pattern.length) {
                if (pattern[index] == fieldPattern) {
                    index++
                    continue
                }
                // The piece length equals the run length in the pattern. For pattern "hh:mm:ss"
                // and input "12:34:56", the first run "hh" gives end 0 + 2 - 0 = 2, so hour is 12,
                // and ":" is then checked as a literal.
                val end = start + index - lastIndex
                val value = dateString.substring(start, end)

                applyDateField(fields, fieldPattern, value)

                fieldPattern = pattern[index]
                lastIndex = index
                index++
                start = end
            }

            // The final run never hits a character change inside the loop, so it is applied here
            // to all remaining input, which is "56" for seconds in the example. If the input is
            // already used up, that field is not set.
            if (start < dateString.length) {

                val value = dateString.substring(start)

                applyDateField(fields, fieldPattern, value)

            }
        } catch (cause: Throwable) {
            // Any failure, including substring out of range, bad numbers or failed checks, is
            // reported with the offset where the current piece began.
            throw InvalidDateStringException(dateString, start, pattern)
        }

        return GMTDate(
            seconds = fields.second!!,
            minutes = fields.minute!!,
            hours = fields.hour!!,
            dayOfMonth = fields.dayOfMonth!!,
            month = fields.month,
            year = fields.year!!
        )
    }
}
