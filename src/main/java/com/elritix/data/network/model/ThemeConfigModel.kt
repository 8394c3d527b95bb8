package com.elritix.data.network.model

/**
 * The theme config data the API returns; callers read none of its fields yet.
 */
class ThemeConfigModel
