// Stand-in for the Moloco SDK's analytics config and service provider in com.moloco.sdk.internal
// (SdkAnalyticsConfig keeps its transport; ServiceProvider is named as a type only).
package com.moloco.sdk.internal

class SdkAnalyticsConfig(val persistentTransport: Any?)

interface ServiceProvider
