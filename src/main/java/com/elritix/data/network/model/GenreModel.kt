package com.elritix.data.network.model

/**
 * The genre data the API returns; callers read none of its fields yet.
 */
class GenreModel
