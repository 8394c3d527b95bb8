package com.elritix.data.network.model

/**
 * The pass code verify data the API returns; callers read none of its fields yet.
 */
class PassCodeVerifyModel
