/*
 * Shows a two-button message dialog whose title, message and button labels come from string
 * arguments, and whose buttons run caller-supplied actions before closing. The view is bound in
 * onCreateView, filled and wired in onViewCreated, and sized in onResume. The binding is held only
 * from onCreateView to onDestroyView. The actions live in fields rather than in the arguments, so
 * callers set them on the instance before showing it through showDialog.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.MessageDialogBinding
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import functions.ZeroArgFunction

@SensorsDataIgnoreTrackAppViewScreen
class NormalDialog : DialogFragment() {
  private var binding: MessageDialogBinding? = null
  /**
   * Each text is read from the arguments on first use, in onViewCreated, and then cached. A
   * missing argument gives null, which leaves the layout's own text in place.
   */
  private val titleText by lazy { arguments?.getString("dia_title") }
  private val messageText by lazy { arguments?.getString("dia_desc") }
  private val confirmText by lazy { arguments?.getString("dia_negative") }
  private val cancelText by lazy { arguments?.getString("dia_positive") }
  private val primaryProvider: ZeroArgFunction? = ZeroArgFunction {}
  var secondaryProvider: ZeroArgFunction? = ZeroArgFunction {}

  /** The caller's action under the name the shelf's remove-mark dialog sets it by. */
  var onSecondaryProvider: ZeroArgFunction?
    get() = secondaryProvider
    set(value) { secondaryProvider = value }

  /** The positive button's action (secondaryProvider), as the download list's delete sets it. */
  var positiveAction: () -> Unit
    get() = { secondaryProvider?.invoke() }
    set(value) { secondaryProvider = ZeroArgFunction { value() } }

  /**
   * Tapping outside the window cancels the dialog without running either button's action.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
    setCanceledOnTouchOutside(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = MessageDialogBinding.bind(inflater.inflate(R.layout.dialog_nomal, container, false)).also {
      this.binding = it
    }
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment, which can outlive its view, does not keep the destroyed views.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    titleText?.let {
      binding!!.title.text = it
    }
    messageText?.let { it1 ->
      binding!!.content.text = it1
    }
    confirmText?.let { it1 ->
      binding!!.negative.text = it1
    }
    cancelText?.let { it1 ->
      binding!!.positive.text = it1
    }
    // Both buttons use dismissAllowingStateLoss, which closes the dialog even after the host has
    // saved its state, where dismiss would throw.
    binding!!.negative.setOnClickListener { //取消的按钮点击
      primaryProvider?.invoke()
      dismissAllowingStateLoss()
    }
    binding!!.positive.setOnClickListener { //确定的按钮点击
      secondaryProvider?.invoke()
      dismissAllowingStateLoss()
    }
  }


  override fun onResume() {
    super.onResume()
    val dm: DisplayMetrics = requireContext().resources.displayMetrics
    // For example, a 1080-pixel-wide screen gives a width of 896 pixels (896.4 truncated), and the
    // height fits the content.
    dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }

  fun showDialog(
    manager: FragmentManager
  ) {
    // Shown with a null tag, so findFragmentByTag cannot locate it afterwards.
    show(manager, null)
  }

  companion object {
    /** Shows [dialog] on [manager], as the download list calls it. */
    fun showDialog(dialog: NormalDialog, manager: FragmentManager) = dialog.showDialog(manager)
  }
}
