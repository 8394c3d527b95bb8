package com.elritix.data.network.request

/**
 * The register request body the API sends; no caller builds one yet.
 */
class RegisterModel
