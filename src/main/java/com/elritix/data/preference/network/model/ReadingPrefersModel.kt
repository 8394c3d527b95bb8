package com.elritix.data.preference.network.model

/**
 * The reading preference choices of a section.
 */
class ReadingPrefersModel
