package com.elritix.data.network.model

/**
 * The offer shown to keep a user who leaves the payment page.
 */
class RetainPaymentModel
