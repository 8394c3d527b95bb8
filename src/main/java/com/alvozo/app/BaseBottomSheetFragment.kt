package com.alvozo.app

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.locator.ServiceLocator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.login.LoginActivity

/**
 * Base class for BottomSheetDialogFragments.
 * Handles common UI setup (height, state listener) and provides hooks
 * for concrete implementations.
 *
 * @param VB The ViewBinding type for this fragment.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    var _binding: VB? = null
    /**
     * Share of the screen height given to the sheet in onStart, e.g. 2000 px times 0.88 gives 1760
     * px; change it before onStart.
     */
    var heightRatio: Float = 0.88f

    /** How far the screen behind the sheet is dimmed (the window's dim amount), applied in onStart; null keeps the theme's. */
    var dimAmount: Float? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()
    private var stateListener: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Abstract method for subclasses to implement view binding creation.
     * @return ViewBinding Instance of the associated ViewBinding.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    // The binding under the name subclasses and their helpers read; valid from onCreateView to
    // onDestroyView.
    val binding: VB get() = _binding!!

    /**
     * Abstract method for initializing views.
     * Called from onViewCreated().
     */
    abstract fun initView()

    /**
     * Final so subclasses cannot replace the bottom sheet style.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置BottomSheetDialog主题
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentBottomSheetStyle)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        // binding is non-null from here until onDestroyView.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are gone after this point, so binding is cleared and the view-scoped disposables
        // are handled with it.
        _binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs on every start, not just the first, so the size, gravity and state are applied again
     * each time.
     */
    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // The dialog must be a BottomSheetDialog; any other dialog type throws ClassCastException.
        val sheet = dialog as BottomSheetDialog
        val layout = sheet.findViewById<View>(R.id.design_bottom_sheet)
        val params = layout?.layoutParams
        // When the sheet view is not found, its height is left unchanged.
        if (params != null) {
            params.height = (metrics.heightPixels * heightRatio).toInt()
        }
        layout?.layoutParams = params
        layout?.setBackgroundResource(R.color.transparent)
        sheet.window?.setGravity(Gravity.BOTTOM)
        dimAmount?.let { sheet.window?.setDimAmount(it) }
        val bottomSheetBehavior = sheet.behavior
        bottomSheetBehavior.setPeekHeight(0)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        stateListener?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        val listener = BottomSheetStateListener(bottomSheetBehavior, this)
        stateListener = listener
        // The listener from an earlier start is removed first, so only one is registered.
        bottomSheetBehavior.addBottomSheetCallback(listener)

    }

    companion object {
        /**
         * starter runs only when ServiceLocator.isVip() is true; otherwise LoginActivity is opened
         * and starter is dropped.
         */
        fun BaseBottomSheetFragment<*>.runIfLoggedIn(starter: () -> Any?) {
            if (ServiceLocator.isVip()) {
                starter.invoke()
                return
            }
            startActivity(LoginActivity.intent(requireContext()))
        }
    }
}
