package com.alvozo.app.ui.reader.end

/** The end page's gift/vote/share row buttons, one callback each, as CynoViaGiftShareItem calls them. */
interface EndActionListener {
    fun onSendGiftClicked()
    fun onRecommendClicked()
    fun onShareClicked()
}
