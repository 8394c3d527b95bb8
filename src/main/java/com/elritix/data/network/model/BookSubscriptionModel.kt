package com.elritix.data.network.model

/**
 * A book's subscription state for the user.
 */
class BookSubscriptionModel
