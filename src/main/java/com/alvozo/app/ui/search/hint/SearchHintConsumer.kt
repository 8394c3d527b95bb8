/*
 * Routes a value delivered through Callback2 to one of the view model's three subjects, chosen by
 * testLabel: 0 publishes a string list to historySubject, 1 to hotSubject, and any other label
 * rebuilds the SearchHotBook with its books reordered before publishing it to recommendSubject.
 */
package com.alvozo.app.ui.search.hint

import functions.Callback2
import app.searchmodel.SearchHotBook

internal class SearchHintConsumer(
    private val `receiver`: SearchHintViewModel,
    private val testLabel: Int,
) : Callback2 {
  override fun invoke(p1: Any) {
    (
        if (testLabel == 0) {
          `receiver`.historySubject.onNext(p1 as List<String>)
        } else if (testLabel == 1) {
          `receiver`.hotSubject.onNext(p1 as List<String>)
        } else {
          val h = p1 as SearchHotBook
          // Interleave the first half with the second half of the list
          `receiver`.recommendSubject.onNext(
              SearchHotBook(
                  posId = h.posId,
                  title = h.title,
                  books = h.books.mapIndexed { index, book ->
                    if (index % 2 == 0) {
                      h.books[index / 2]
                    } else {
                      // Odd positions read from the second half, which starts at (size + 1) / 2;
                      // five books come out as 0, 3, 1, 4, 2, so with an odd count the extra book
                      // stays in the first half and lands last.
                      h.books[(h.books.size + 1) / 2 + index / 2]
                    }
                  }
              )
          )
        }
    )
  }
}
