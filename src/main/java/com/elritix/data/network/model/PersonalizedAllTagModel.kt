package com.elritix.data.network.model

/**
 * The personalized all tag data the API returns; callers read none of its fields yet.
 */
class PersonalizedAllTagModel
