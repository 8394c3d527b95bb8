package model

/** A check-in's reply under the name the rewards handlers read it by. */
typealias SignResult = com.elritix.data.network.model.CheckInModel
