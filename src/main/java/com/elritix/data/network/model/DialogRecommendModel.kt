package com.elritix.data.network.model

/**
 * The recommendation dialog shown after an action such as a payment.
 */
class DialogRecommendModel
