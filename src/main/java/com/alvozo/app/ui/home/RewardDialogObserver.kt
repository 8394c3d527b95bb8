package com.alvozo.app.ui.home

/** The check-in reward dialog's stream handler by kind (0 the watch-ad tap, 1 errors, 2 the summary, 3 details, 4 the ad list). */
typealias RewardDialogObserver = CheckInRewardHandler
