/*
 * Shows a two-button update prompt with its title, message and button labels taken from string
 * arguments. The positive button runs updateProvider and the negative one runs cancelProvider, and
 * each then closes the dialog. The binding lives from onCreateView to onDestroyView and is filled
 * in onViewCreated, and the window is set to 83% of the screen width in onResume. The actions are
 * plain fields, so they are set on the instance before it is shown.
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
import app.ui.binding.ConfirmDialogBinding
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import functions.ZeroArgFunction

@SensorsDataIgnoreTrackAppViewScreen
class UpdateVersionDialog : DialogFragment() {
  private var binding: ConfirmDialogBinding? = null
  private val titleText by lazy { arguments?.getString("dia_title") }
  private val messageText by lazy { arguments?.getString("dia_desc") }
  private val confirmText by lazy { arguments?.getString("dia_negative") }
  private val cancelText by lazy { arguments?.getString("dia_positive") }
  // Not shown by this dialog's layout
  private val footerText by lazy { arguments?.getString("footer") }
  var updateProvider: ZeroArgFunction? = ZeroArgFunction {}
  var cancelProvider: ZeroArgFunction? = ZeroArgFunction {}

  /** The buttons' actions as the main screen's version check sets them: the positive one gets 1. */
  var negativeAction: () -> Unit
    get() = { cancelProvider?.invoke() }
    set(value) { cancelProvider = ZeroArgFunction { value() } }
  /**
   * Reading returns a wrapper that calls whatever updateProvider holds at call time and ignores
   * the Int it is given.
   */
  var positiveAction: (Int) -> Unit
    get() = { updateProvider?.invoke() }
    set(value) { updateProvider = ZeroArgFunction { value(1) } }

  /**
   * Tapping outside cancels the dialog without running cancelProvider.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
    setCanceledOnTouchOutside(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ConfirmDialogBinding.bind(
      inflater.inflate(
        R.layout.dia_update_version,
        container,
        false
      )
    ).also { this.binding = it }
    return binding.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    titleText?.let {
      binding!!.title.text = it
    }
    messageText?.let {
      binding!!.content.text = it
    }
    confirmText?.let {
      binding!!.negative.text = it
    }
    cancelText?.let {
      binding!!.positive.text = it
    }
    binding!!.negative.setOnClickListener {
      // The negative view runs cancelProvider and the positive view runs updateProvider.
      // dismissAllowingStateLoss closes the dialog even after the host has saved its state.
      cancelProvider?.invoke()
      dismissAllowingStateLoss()
    }
    binding!!.positive.setOnClickListener {
      updateProvider?.invoke()
      dismissAllowingStateLoss()
    }
  }

  override fun onResume() {
    super.onResume()
    val dm: DisplayMetrics = requireContext().resources.displayMetrics
    // A 720-pixel-wide screen gives 597 pixels (597.6 truncated).
    dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }
}
