package com.elritix.data.preference.network.model

/**
 * How the preference page is set up.
 */
class PreferenceSettingsModel
