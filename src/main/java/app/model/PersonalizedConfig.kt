/*
 * Holds a numeric UI type and an update tip text.
 */
package app.model

data class PersonalizedConfig(
    val uiType: Int,
    val updateTip: String
)
