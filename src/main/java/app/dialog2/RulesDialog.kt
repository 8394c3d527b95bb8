/*
 * Shows a one-button dialog with a title and a scrollable body taken from the "title" and
 * "content" arguments, closed by its close button. The binding is held from onCreateView to
 * onDestroyView and filled in onViewCreated, and the window is sized in onStart.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.RuleDialogBinding
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class RulesDialog : DialogFragment() {
  private var binding: RuleDialogBinding? = null
  private val headerText by lazy { arguments?.getString("title") }
  private val bodyText by lazy { arguments?.getString("content") }
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = RuleDialogBinding.bind(
      inflater.inflate(
        R.layout.normal_rules_dialog, container, false
      )
    ).also { this.binding = it }
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment does not hold views after they are destroyed.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Lets the body text scroll inside its view when it is longer than the view's height.
    binding!!.ruleDesc.movementMethod = ScrollingMovementMethod.getInstance()
    headerText?.let {
      binding!!.ruleTitle.text = it
    }
    // A null argument leaves the layout's own text.
    bodyText?.let { it1 ->
      binding!!.ruleDesc.text = it1
    }
    binding!!.rulesClose.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  override fun onStart() {
    super.onStart()
    val dm: DisplayMetrics = requireContext().resources.displayMetrics
    // This is three quarters of the screen width, so a 1080-pixel-wide screen gives 810 pixels,
    // and the height fits the content.
    dialog?.window?.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }
}
