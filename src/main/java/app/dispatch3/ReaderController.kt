package app.dispatch3

/** A controller the reader fragment may hold and releases when its view goes (nothing in the app sets one yet). */
interface ReaderController {
    fun release()
}
