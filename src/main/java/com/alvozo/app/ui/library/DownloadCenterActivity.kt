package com.alvozo.app.ui.library

import com.alvozo.app.ui.download.manage.ChapterDownloadManageActivity

/** The download center the library's menu opens: the chapter download screen over every book. */
typealias DownloadCenterActivity = ChapterDownloadManageActivity
