package com.elritix.data.network.model

/**
 * The email check data the API returns; callers read none of its fields yet.
 */
class EmailCheckModel
