package app.reader.dialog

/** The exit dialog's buttons (read now, leave the reader, close), under the name the dialog gives them. */
typealias ExitRecommendClickListener = DialogClickListener
