package com.elritix.data.network.model

/**
 * One message of the message centre's plain list (v1/messagecenter.list): the same fields as the
 * deep-link message the typed list carries, so it is that model under the list's name.
 */
typealias MessageListModel = DLMessageModel
