package com.elritix.data.network.model

/**
 * The cloud shelf data the API returns; callers read none of its fields yet.
 */
class CloudShelfModel
