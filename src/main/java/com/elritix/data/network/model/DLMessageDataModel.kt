package com.elritix.data.network.model

/**
 * The message centre: its categories and messages.
 */
data class DLMessageDataModel(
    val typeList: List<MessageTypeModel> = emptyList(),
    val list: List<DLMessageModel> = emptyList(),
)
