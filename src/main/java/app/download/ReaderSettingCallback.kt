package app.download

/** Told by the reader's settings panel when the reader picks another page style or font size. */
interface ReaderSettingCallback {
    fun onReaderStyleChanged(themeIndex: Int)

    fun onFontSizeChanged(size: Int)
}
