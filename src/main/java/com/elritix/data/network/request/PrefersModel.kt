package com.elritix.data.network.request

/**
 * The prefers request body the API sends; no caller builds one yet.
 */
class PrefersModel
