package operation.dialog.lib.model

import java.io.Serializable

/** The book that a book operation dialog recommends. */
class DialogDataBookModel : Serializable
