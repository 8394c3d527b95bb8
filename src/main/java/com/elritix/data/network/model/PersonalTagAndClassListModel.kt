package com.elritix.data.network.model

/**
 * The personal tag and class list data the API returns; callers read none of its fields yet.
 */
class PersonalTagAndClassListModel
