package com.elritix.data.network.model

/**
 * The user proofread data the API returns; callers read none of its fields yet.
 */
class UserProofreadModel
