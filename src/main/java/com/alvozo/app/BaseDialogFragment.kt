package com.alvozo.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.hotbuku.hotbuku.R

/**
 * Base class for DialogFragments.
 * Handles common UI setup and provides hooks for concrete implementations.
 * @param VB The ViewBinding type for this fragment.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var _binding: VB? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Abstract method for subclasses to implement view binding creation.
     * @return ViewBinding Instance of the associated ViewBinding.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** A short toast of [message] over the dialog's host. */
    fun toast(message: CharSequence?) =
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()

    // The binding under the name subclasses and their helpers read; valid from onCreateView to
    // onDestroyView.
    val binding: VB get() = _binding!!


    /**
     * Abstract method for initializing views.
     * Called from onViewCreated().
     */
    abstract fun initView()
    /**
     * Tapping outside cancels the dialog, which then goes through onDismiss and dismissListener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_DialogFragment).apply {
            setCanceledOnTouchOutside(true)
        }
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        // binding is non-null from here until onDestroyView.
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Views are gone after this point, so binding is cleared and the view disposables are
        // handled with it.
        _binding = null
        disposables.clear()
    }

    /**
     * The base dismiss runs first, then the optional listener; a null listener is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) { super.onDismiss(dialog); dismissListener?.onDismiss(dialog) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
