package com.alvozo.app.ui.feedback.submit

/** A picked feedback image by the name the adapter and the submit task use (see ImageItem). */
typealias ItemImg = ImageItem
