package com.alvozo.app.ui.rewards

/*
 * The reward claim chain's handlers under the names MultiLambda's branch 23 gives them: the claimed
 * task wrapped as a success (RewardsStateMapper) and the view model's receive-result cases 12 and
 * 13 (MissionViewModelAction).
 */
typealias RewardTaskAction = RewardsStateMapper
typealias RewardsViewModelAction = MissionViewModelAction
