package app.reader.dialog

import android.content.Context
import android.content.Intent
import com.alvozo.app.ui.bookdetail.BookDetailActivity

/** The book details screen, under the name the exit dialog gives it. */
typealias BookDetailsActivity = BookDetailActivity

/** Opens a book's details (the "book_id" extra the screen reads). */
fun BookDetailActivity.Companion.start(context: Context, bookId: Long) =
    context.startActivity(Intent(context, BookDetailActivity::class.java).putExtra("book_id", bookId.toString()))
