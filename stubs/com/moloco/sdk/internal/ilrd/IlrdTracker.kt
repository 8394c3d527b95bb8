// Stand-in for the Moloco SDK's impression-level revenue tracker (com.moloco.sdk.internal.ilrd.IlrdTracker):
// keeps its context; it tracks nothing.
package com.moloco.sdk.internal.ilrd

import android.content.Context

class IlrdTracker(val context: Context)
