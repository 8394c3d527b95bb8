package com.elritix.data.network.model

/**
 * The personalized filter data the API returns; callers read none of its fields yet.
 */
class PersonalizedFilterModel
