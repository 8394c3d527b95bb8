package engagement

/** The browser's engagement-signals callback in another process (Custom Tabs' AIDL interface). */
typealias RemoteEngagementCallback = android.support.customtabs.IEngagementSignalsCallback
