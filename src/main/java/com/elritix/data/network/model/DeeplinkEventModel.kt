package com.elritix.data.network.model

/**
 * The deeplink event data the API returns; callers read none of its fields yet.
 */
class DeeplinkEventModel
