package com.elritix.data

import app.data.remote.ApiService

/*
 * Requests the repositories make under another name than ApiService declares them by.
 */

/** A complaint about a chapter (complaint.submit_save with the chapter complaint type, 0). */
fun ApiService.complainChapter(bookId: Int, chapterId: Int) = submitComplaint(bookId, chapterId, 0)

/** The exchange mall's list (the ad-free exchange list, free/nad_list). */
fun ApiService.getExchangeList() = getNadList()
