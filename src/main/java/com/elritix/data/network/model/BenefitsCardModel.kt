package com.elritix.data.network.model

/**
 * The benefits card data the API returns; callers read none of its fields yet.
 */
class BenefitsCardModel
