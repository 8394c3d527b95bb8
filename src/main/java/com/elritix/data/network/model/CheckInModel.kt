package com.elritix.data.network.model

/**
 * The check in data the API returns; callers read none of its fields yet.
 */
class CheckInModel
