// Stand-in for the Moloco SDK's com.moloco.sdk.internal.error.crash.CrashReporter: keeps its crash
// handler; nothing is reported anywhere.
package com.moloco.sdk.internal.error.crash

class CrashReporter(val crashHandler: Any?)
