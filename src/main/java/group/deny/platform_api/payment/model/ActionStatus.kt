package group.deny.platform_api.payment.model

/** How a purchase or a consume ended. */
enum class ActionStatus {
    SUCCESS,
    USER_CANCEL,
    NOT_LOGIN,
    PRODUCT_OWNED,
    UNKNOWN_ERROR,
}
