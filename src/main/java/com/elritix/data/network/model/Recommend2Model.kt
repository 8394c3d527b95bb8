package com.elritix.data.network.model

/**
 * The recommend2 data the API returns; callers read none of its fields yet.
 */
class Recommend2Model
