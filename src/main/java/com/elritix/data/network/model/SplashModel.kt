package com.elritix.data.network.model

/**
 * The splash data the API returns; callers read none of its fields yet.
 */
class SplashModel
