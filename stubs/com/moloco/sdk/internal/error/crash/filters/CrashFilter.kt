// Stand-in for the Moloco SDK's com.moloco.sdk.internal.error.crash.filters.CrashFilter, only built
// into the crash handler's filter list.
package com.moloco.sdk.internal.error.crash.filters

class CrashFilter
