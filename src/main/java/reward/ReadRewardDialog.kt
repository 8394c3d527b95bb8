package reward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BookScoreDialogBinding
import com.alvozo.app.BaseDialogFragment
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.hotbuku.hotbuku.R

/**
 * The end page's ask to score the book just read (EndEventHandler type 2 shows it while the book
 * has no score yet), with the book's id under "book_id". Submit sends the stars through the score
 * view's BookScoreViewModel (nothing is sent for no stars); either button closes the dialog.
 */
class ReadRewardDialog : BaseDialogFragment<BookScoreDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookScoreDialogBinding =
        BookScoreDialogBinding.bind(inflater.inflate(R.layout.dialog_book_score, container, false))

    override fun initView() {
        val scoreView = binding.bookScore
        val viewModel = ViewModelProvider(this, ViewModelFactory(3))[BookScoreViewModel::class.java]
        scoreView.bookId = requireArguments().getInt("book_id")
        scoreView.setViewModel(viewModel)
        binding.rateCancel.setOnClickListener { dismiss() }
        binding.rateSubmit.setOnClickListener {
            val score = scoreView.binding.ratingView.rating.toInt()
            if (score > 0) viewModel.submitScore(scoreView.bookId, score)
            dismiss()
        }
    }
}
