package com.elritix.domain.model

/**
 * Other books by the author of a book.
 */
class SameAuthorBooks
