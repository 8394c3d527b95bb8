package com.alvozo.app.ui.rewards

/*
 * The rewards pipelines' handlers under the names their dispatchers give them. Each kind number
 * picks the same branch under every name: MissionStreamHandler(viewModel, 15) is the mission page
 * request of MissionViewModelAction's case 15, and so on.
 */
typealias MissionViewModel = RewardsViewModel
typealias MissionStreamHandler = MissionViewModelAction
typealias MissionActionHandler = MissionViewModelAction
typealias MissionRewardAction = RewardsEventRouter
typealias MissionIdsAction = RewardsTabAction
typealias BenefitItemMapper = RewardsStateMapper
