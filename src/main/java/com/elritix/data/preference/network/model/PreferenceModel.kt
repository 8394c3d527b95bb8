package com.elritix.data.preference.network.model

/**
 * The preference choices offered to a new user.
 */
class PreferenceModel
