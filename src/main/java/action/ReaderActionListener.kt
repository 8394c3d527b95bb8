package action

/** The type the reader's page listener (ReaderEventListener) is also known by; it adds no members. */
interface ReaderActionListener
