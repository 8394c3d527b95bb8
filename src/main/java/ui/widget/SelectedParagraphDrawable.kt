package ui.widget

/** The selected paragraph's highlight, under the name the reader fragment builds it by. */
typealias SelectedParagraphDrawable = pagedrawable.SelectedParagraphDrawable
