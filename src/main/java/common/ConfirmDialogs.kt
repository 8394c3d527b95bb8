package common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.binding.ConfirmDialogBinding
import com.hotbuku.hotbuku.R
import functions.ZeroArgFunction

/**
 * The app's confirm dialog: a title, a message and two buttons on the confirm layout. A null or
 * missing text leaves the layout's own. The positive button runs [callback] and hands 1 to
 * [positiveAction], the negative one hands it 0; either closes the dialog.
 */
class ConfirmDialogs : DialogFragment() {
    private var binding: ConfirmDialogBinding? = null

    var positiveAction: ((Int) -> Unit)? = null
    var callback: ZeroArgFunction? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConfirmDialogBinding.bind(inflater.inflate(R.layout.dia_update_version, container, false))
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val args = requireArguments()
        args.getString(TITLE)?.let { binding.title.text = it }
        args.getString(CONTENT)?.let { binding.content.text = it }
        args.getString(NEGATIVE)?.let { binding.negative.text = it }
        args.getString(POSITIVE)?.let { binding.positive.text = it }
        binding.negative.setOnClickListener {
            positiveAction?.invoke(0)
            dismissAllowingStateLoss()
        }
        binding.positive.setOnClickListener {
            callback?.invoke()
            positiveAction?.invoke(1)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val NEGATIVE = "negative"
        private const val POSITIVE = "positive"

        fun create(title: String?, content: String?, negative: String?, positive: String?): ConfirmDialogs =
            ConfirmDialogs().apply {
                arguments = bundleOf(TITLE to title, CONTENT to content, NEGATIVE to negative, POSITIVE to positive)
            }

        /** The settings screens' form; [flags] picks nothing the dialog shows. */
        @Suppress("UNUSED_PARAMETER")
        fun create(flags: Int, title: String?, content: String?, negative: String?, positive: String?): ConfirmDialogs =
            create(title, content, negative, positive)
    }
}
