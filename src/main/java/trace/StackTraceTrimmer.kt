package trace

/** Shortens a stack trace before it is reported. */
interface StackTraceTrimmer {
    fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
