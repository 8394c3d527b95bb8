package com.alvozo.app.ui.mine

/** The rating dialog's button listener by the name the dialog uses (branches as in RatingDialogClickListener). */
typealias RatingClickListener = RatingDialogClickListener
