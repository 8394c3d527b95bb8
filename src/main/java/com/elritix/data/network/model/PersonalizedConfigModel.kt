package com.elritix.data.network.model

/**
 * Settings of the personalized recommendation page: which layout it uses and the tip shown when it
 * updates.
 */
data class PersonalizedConfigModel(
    val uiType: Int = 0,
    val updateTip: String = "",
) {
    /** The same two settings under the names the config mapper reads. */
    val status: Int get() = uiType
    val message: String get() = updateTip
}
