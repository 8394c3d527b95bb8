// Stand-in for the Moloco SDK's com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl:
// the privacy settings the SDK reads, kept for the given context.
package com.moloco.sdk.publisher.privacy

import android.content.Context

class InternalMolocoPrivacySettingsImpl(val context: Context)
