package com.elritix.data.network.model

/**
 * The selected data the API returns; callers read none of its fields yet.
 */
class SelectedModel
