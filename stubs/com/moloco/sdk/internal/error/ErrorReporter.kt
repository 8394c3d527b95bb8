// Stand-in for the Moloco SDK's error reporting (com.moloco.sdk.internal.error and .crash): the
// reporters keep what they are built from and report nothing anywhere.
package com.moloco.sdk.internal.error

class ErrorReporter(val remoteConfigService: Any?, val sender: Any?)
