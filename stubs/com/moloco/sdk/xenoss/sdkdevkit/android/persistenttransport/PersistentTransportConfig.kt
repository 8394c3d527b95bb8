// Stand-in for the Moloco SDK's com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportConfig,
// named by the service locator as a type only.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

interface PersistentTransportConfig
