package com.elritix.data.network.model

/**
 * The preference data the API returns; callers read none of its fields yet.
 */
class PreferenceModel
