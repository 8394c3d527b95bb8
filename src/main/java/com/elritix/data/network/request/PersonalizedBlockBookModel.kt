package com.elritix.data.network.request

/**
 * The personalized block book request body the API sends; no caller builds one yet.
 */
class PersonalizedBlockBookModel
