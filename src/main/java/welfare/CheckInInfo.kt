package welfare

/** The check-in dialog's state: the reward tab's check-in group, under the name its handler reads. */
typealias CheckInInfo = app.reward.CheckInGroup
