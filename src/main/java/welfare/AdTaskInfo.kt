package welfare

/** The check-in dialog's reward ads (AdsGroup), under the name its handler stores them by. */
typealias AdTaskInfo = app.reward.AdsGroup
