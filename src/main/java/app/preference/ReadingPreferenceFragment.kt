/*
 * Shows a list of reading preferences the user can select, and on pause queues a worker that saves
 * the ids of the selected entries. Both the adapter and the view model are built lazily on first
 * access. In onViewCreated the view model's stateSubject is observed on the main thread and passed
 * to FragmentStateObserver. StateHelper shows the empty and error layouts, and its retry action
 * calls loadSections again. The screen name and properties are reported through ScreenAutoTracker.
 */
package app.preference

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.observableFromOtherSubject
import androidx.media3.exoplayer.singleStringBundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.LambdaAdapter
import app.factory.ScopedInitializer
import app.observer.FragmentStateObserver
import app.provider.InstanceProvider
import app.ui.binding.PrefersListBinding
import app.ui.widget.StateHelper
import app.util.helpers.enqueueSaveUserPrefersWorker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.reading_preference.ReadingPrefersAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import org.json.JSONObject
import io.reactivex.internal.functions.Functions

class ReadingPreferenceFragment : BaseFragment<PrefersListBinding>(), ScreenAutoTracker {

    /**
     * Null until onViewCreated builds it around the status layout.
     */
    var stateHelper: StateHelper? = null
    val adapterLazy = lazy(InstanceProvider(9))
    val viewModelLazy = lazy(ScopedInitializer(this, 19))

    fun getPrefersAdapter(): ReadingPrefersAdapter = adapterLazy.value as ReadingPrefersAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PrefersListBinding {
        val binding = PrefersListBinding.bind(inflater.inflate(R.layout.fragment_reading_preference, container, false))
        return binding
    }

    /**
     * The same "read_preference" name is used as the tracked title in getTrackProperties.
     */
    override fun getScreenUrl() = "read_preference"
    override fun getTrackProperties(): JSONObject {
        return singleStringBundle("\$title", "read_preference")
    }

    /**
     * Nothing is queued if the adapter never received data. An empty selection is still queued as
     * an empty array, so clearing every choice is saved too. For ids 3, 5 and 7 with selected
     * flags 1, 0 and 1, the worker gets [3, 7].
     */
    override fun onPause() {
        super.onPause()
        if (getPrefersAdapter().data.isNotEmpty()) {
            val prefer =
                getPrefersAdapter().data.filter { it.selected == 1 }
                    .map { it.id }
            if (prefer.isEmpty()) {
                enqueueSaveUserPrefersWorker(IntArray(0))
            } else {
                enqueueSaveUserPrefersWorker(prefer.toIntArray())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        stateHelper = StateHelper(binding!!.statusLayout).also { helper ->
            helper.bindLifecycle(viewLifecycleOwner)
            helper.setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing),
            )
            helper.setErrorState(getString(R.string.something_went_wrong)) {
                (viewModelLazy.value as ReadingPreferenceViewModel).loadSections()
            }
        }
        binding!!.prefersList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = getPrefersAdapter()
        }
        // Child-view clicks in each row go to a handler bound to this fragment.
        getPrefersAdapter().setOnItemChildClickListener(LambdaAdapter(this, 15))

        val stateSubject = (viewModelLazy.value as ReadingPreferenceViewModel).stateSubject
        // The subject is exposed through a hidden view, and observeOn keeps the state rendering on
        // the main thread.
        val states = observableFromOtherSubject(stateSubject, stateSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        val onNext = LambdaAdapter(FragmentStateObserver(this, 18), 16)
        addDisposable(ObservableDoOnEach(states, onNext, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())
    }

}
