package com.readergroup.app.model

/** A page of the reader; [PageStyle] says what the page shows. */
interface PageItem {

    /** What a reader page shows. */
    enum class PageStyle {
        CONTENT,
        COVER,
        NATIVE_AD,
        CHAPTER_END_NATIVE_AD,
        LOADING,
        ERROR,
        LOGIN,
        UNLOCK,
        PAYMENT,
    }
}
