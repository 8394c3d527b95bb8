package com.elritix.data.network.model

/**
 * Settings of the personalized recommendation page: which layout it uses and the tip shown when it
 * updates.
 */
data class PersonalizedConfigModel(
    val uiType: Int = 0,
    val updateTip: String = "",
)
