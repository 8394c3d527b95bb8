package model

/** The book list page under the name the ranking tab reads it by. */
typealias BookListPage = domain.BookListPage
