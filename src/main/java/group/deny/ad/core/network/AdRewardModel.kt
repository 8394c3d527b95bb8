package group.deny.ad.core.network

/** The ad SDK's name for the server's ad reward (the app's network model). */
typealias AdRewardModel = com.elritix.data.network.model.AdRewardModel
