/*
 * Groups the header balance, check-in sign and mission benefits shown together.
 */
package com.alvozo.app.ui.rewards

import app.model.Benefits
import app.model.WelfareSign
import app.reward.MissionHeaderData

data class MissionPage(
    val balanceData: MissionHeaderData,
    val checkIn: WelfareSign,
    val mission: Benefits
)
