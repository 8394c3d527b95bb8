package com.elritix.data.network.model

/**
 * The personalized expand book data the API returns; callers read none of its fields yet.
 */
class PersonalizedExpandBookModel
