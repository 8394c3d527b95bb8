package com.elritix.data.network.request

/**
 * The proofread post request body the API sends; no caller builds one yet.
 */
class ProofreadPostModel
