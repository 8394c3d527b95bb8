package com.alvozo.app.ui.feedback.submit

/** The submit screen's button listener by the name the fragment uses (actions as in FeedbackClickListener). */
typealias FeedBackClickListener = FeedbackClickListener
