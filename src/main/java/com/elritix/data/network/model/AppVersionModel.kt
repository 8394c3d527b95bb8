package com.elritix.data.network.model

/**
 * The app version data the API returns; callers read none of its fields yet.
 */
class AppVersionModel
