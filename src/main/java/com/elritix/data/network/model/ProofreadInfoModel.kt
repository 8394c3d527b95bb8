package com.elritix.data.network.model

/**
 * The proofread info data the API returns; callers read none of its fields yet.
 */
class ProofreadInfoModel
