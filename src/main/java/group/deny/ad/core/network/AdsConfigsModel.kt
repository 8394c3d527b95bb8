package group.deny.ad.core.network

/** The ad SDK's name for the server's ad placements (the app's network model). */
typealias AdsConfigsModel = com.elritix.data.network.model.AdsConfigsModel
