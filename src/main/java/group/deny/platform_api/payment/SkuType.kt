package group.deny.platform_api.payment

/** What a store product is: bought and used up, or a subscription. */
enum class SkuType {
    CONSUMABLE,
    SUBSCRIPTION,
}
