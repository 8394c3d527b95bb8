/*
 * Base for dialog fragments that use a view binding. onCreateView asks the subclass for a binding,
 * onViewCreated calls bindListeners then bindData, and onDestroyView clears disposables and drops
 * the binding. The view model and three argument models are resolved lazily through
 * DialogStateProvider kinds 0 to 3. Visibility and lifecycle callbacks are forwarded to
 * FragmentTrackHelper.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import operation.dialog.lib.model.DialogDataModel

abstract class BaseBindingDialogFragment<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {

    /**
     * The kind number picks the source: 0 is the view model, 1 is DATA_DIALOG, 2 is DATA_RETAIN
     * and 3 is DATA_BOOK. Each value is computed once per instance, on first access, so later
     * changes to the arguments are not seen.
     */
    private val viewModel: Lazy<Any?> = lazy(DialogStateProvider(this, 0))
    protected val dataModelLazy: Lazy<Any?> = lazy(DialogStateProvider(this, 1))
    private val dataModelRetain by lazy(DialogStateProvider(this, 2))
    private val dataModelBook by lazy(DialogStateProvider(this, 3))

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Non-null only between onCreateView and onDestroyView. Subclasses dereference it with !!,
     * which throws outside that window.
     */
    protected var binding: VB? = null
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun bindListeners()
    abstract fun bindData()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        disposables.clear()
        // Drops view references once the view is gone, while the fragment itself may stay alive.
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Declared final, so subclasses cannot change the pause tracking.
     */
    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * A null value passes the cast. The provider's as? already turns any other type into null.
     */
    fun getDataModel() = dataModelLazy.value as DialogDataModel?

    fun assertNoViewModel() {
        // Resolves the view model on first use. Any non-null result ends in a ClassCastException.
        viewModel.value?.let { throw ClassCastException() }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before data.
        bindListeners()
        bindData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun startStarterByAction(
        starterEvent: () -> Unit,
        starterRecharge: () -> Unit,
        starterPremium: () -> Unit,
    ) {
        // Returns with no action when there is no data model. An action type outside the three
        // listed values matches no branch and does nothing.
        val model = getDataModel() ?: return
        when (model.actionType) {
            "event" -> starterEvent()
            "recharge" -> starterRecharge()
            "book_premium" -> starterPremium()
        }
    }

    /** [startStarterByAction] in the form the dialog's button gives it: the event, recharge and premium steps. */
    fun bindActions(event: () -> Any?, recharge: () -> Any?, premium: () -> Any?) =
        startStarterByAction({ event() }, { recharge() }, { premium() })

    /**
     * Argument keys that DialogStateProvider reads with getSerializable.
     */
    companion object {
        const val DATA_DIALOG = "data_dialog"
        const val DATA_RETAIN = "data_retain"
        const val DATA_BOOK = "data_book"
    }
}
