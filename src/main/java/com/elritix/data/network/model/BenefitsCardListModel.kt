package com.elritix.data.network.model

/**
 * The benefits card list data the API returns; callers read none of its fields yet.
 */
class BenefitsCardListModel<T>
