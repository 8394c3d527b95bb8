package com.elritix.data

/** The shelf repository (ServiceLocator.bookShelfRepository) under the download list's name. */
typealias BookShelfStore = BookShelfRepository
