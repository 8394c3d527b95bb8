package reader

/** An entry the reader hands through its callbacks unchanged. */
interface ReaderEntry
