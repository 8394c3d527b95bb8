package com.elritix.data.network.model

/**
 * The point wall list data the API returns; callers read none of its fields yet.
 */
class PointWallListModel
