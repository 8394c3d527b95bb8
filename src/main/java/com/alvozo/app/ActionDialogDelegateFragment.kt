/*
 * Decides when to show per-page action popups from a config cached on the application object. On
 * create it reads the page key from its arguments. If the cached config is unexpired and belongs
 * to the current user, it handles that page directly; otherwise it enqueues an ActionDialogWorker
 * and observes the work. Page updates from the view model's subject are merged into the shared
 * config and re-evaluated on the main thread. shouldShow gates a trigger by its time window and
 * frequency against the last stored show time, and showDialog builds the popup for the configured
 * dialog type.
 */
package com.alvozo.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.UserActionApi
import com.hotbuku.hotbuku.R
import com.alvozo.app.actiondialog.ActionDialogWorker
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import app.locator.ServiceLocator
import database.DatabaseHolder
import app.ui.binding.UserActionDialogBinding
import app.userdialog.ActionDetailDialog
import dialogs.ActionPopup
import app.userdialog.ActionTypeDialog as BasicActionDialog
import app.userdialog.ActionSixDialogFragment as PickBookDialogFragment
import app.userdialog.Type4Dialog
import com.elritix.data.CallbackAdapter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle
import io.reactivex.schedulers.Schedulers
import local.UserActionLocalSource
import mappers.DataMappers
import app.useraction.UserActionDialogData
import app.useraction.UserActionPop
import app.useraction.UserActionPopActionDetail
import popup.UserActionShowTime
import remote.UserActionRemoteSource
import com.elritix.data.FunctionAdapter
import io.reactivex.internal.functions.Functions

@SensorsDataIgnoreTrackAppViewScreen
class ActionDialogDelegateFragment : Fragment() {

    /**
     * Resolved on first use, so it must not be read before the fragment is attached, because
     * requireActivity throws then.
     */
    val app by lazy { requireActivity().application as AlvozoApp }
    /**
     * Scoped to this fragment; supplies the subject of page updates, the repository behind every
     * lookup here, and the disposable container that network and database work is added to.
     */
    private val viewModel: BaseFragmentViewModel by viewModels(
        factoryProducer = { ViewModelFactory(0) }
    )
    /**
     * Holds only the subject subscription. Work started by showForPage and showDialog goes into
     * the view model's container instead.
     */
    val disposables by lazy { CompositeDisposable() }
    /**
     * Empty when the "page" argument is missing, and then tryShowExit and the back-press path both
     * return false for it.
     */
    var pageName = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Updates are observed on the main thread because setupRemoteData may show dialogs; the
        // subscription is cleared in onDetach.
        val data = viewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupRemoteData)
        // Because this runs on every attach, the container must be cleared, not disposed, on
        // detach, or a later add would be rejected.
        disposables.add(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes, so onCreate and onDestroy run once while onAttach
        // and onDetach can repeat.
        retainInstance = true

        pageName = arguments?.getString("page").orEmpty()

        // Runs after attach, which ensureSubscribe needs for requireContext and the application.
        ensureSubscribe(pageName)
    }

    override fun onDestroy() {
        // Final release: a disposed CompositeDisposable disposes anything added to it afterwards.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDetach() {
        // Clear keeps the container usable for the subscription made on the next attach.
        disposables.clear()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    fun tryShowExit(isFromBackTap: Boolean): Boolean {
        // A back tap is judged against the app-wide "APP" page rather than this fragment's page.
        val pageName = if (isFromBackTap) "APP" else pageName
        val popData = app.actionDialogConfig
        val pageData = popData?.pages?.get(pageName)
        if (pageName.isEmpty() || popData == null || pageData == null) return false
        // The reader page never gets a generic exit popup from here.
        if (pageName == "reader") return false
        // Returns true only when an exit popup was actually shown, so the caller can consume the
        // back press.
        return shouldShow(pageName, pageData, "exit")
    }

    /**
     * 触发了新的条件，更新配置并尝试显示对应的置换窗
     */
    private fun setupRemoteData(params: PageParams) {
        val pageName = params.page
        val popData = app.actionDialogConfig
        val pageData = popData?.pages?.get(pageName)
        // Mutates the shared config in place: the page keeps its needFetch flag (true for a page
        // not seen before) but takes the new trigger map. Nothing is stored when no config is
        // loaded.
        popData?.pages?.put(pageName, UserActionPop(pageData?.needFetch ?: true, params.map))

        val newPopData = app.actionDialogConfig
        val newPageData: UserActionPop? = newPopData?.pages?.get(pageName)
        // Null only when no config is loaded, since the entry was just written.
        if (newPageData != null) {
            // The app-wide page reacts to the "foreground" trigger; every other page to "enter".
            if (pageName == "APP") {
                shouldShow(pageName, newPageData, "foreground")
            } else {
                shouldShow(pageName, newPageData, "enter")
            }
        }
    }

    /**
     * 本地配置未过期且属于当前用户时直接处理该页面，
     * 否则启动 ActionDialogWorker 重新获取配置
     */
    fun ensureSubscribe(pageName: String) {
        val popData = app.actionDialogConfig
        // expireTime is in seconds, so it is scaled to milliseconds; a config saved for another
        // user is treated like an expired one.
        if (popData != null &&
            popData.expireTime * 1000L > System.currentTimeMillis() &&
            popData.userId == ServiceLocator.userId()
        ) {
            showForPage(pageName, popData)
            return
        }

        // Each call enqueues a new request; the observation is tied to this fragment's lifecycle
        // and gets the page key to handle once the work reports back.
        val request = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
        WorkManager.getInstance(requireContext().applicationContext).enqueue(request)
        WorkManager.getInstance(requireContext().applicationContext)
            .getWorkInfoByIdLiveData(request.id)
            .observe(this, WorkInfoObserver(this, pageName))
    }

    /**
     * 根据页面配置拉取远程数据，或直接尝试显示置换窗
     */
    fun showForPage(pageName: String, data: UserActionDialogData) {
        val pageData = data.pages[pageName]
        // A page missing from the config is silently ignored.
        if (pageData != null) {
            // Fetching pages show nothing here; the result goes through the mapper to a success
            // callback built from the view model and page key.
            if (pageData.needFetch) {
                val model = viewModel
                val remoteSource =
                    (model.repository.dataSources as androidx.work.impl.model.c).b as UserActionRemoteSource
                val request: Single<Map<String, UserActionPopActionDetailModel>> =
                    remoteSource.client.create(UserActionApi::class.java).getPopActions(pageName)
                val handler = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
                val handled = io.reactivex.internal.operators.single.e_2(
                    request,
                    FunctionAdapter(handler, 7),
                    1
                )
                val mapped = io.reactivex.internal.operators.single.SingleMap(
                    handled,
                    CallbackAdapter(DataMappers(25), 7),
                )
                val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    mapped,
                    com.google.common.collect.w6_2(
                        androidx.compose.runtime.MultiLambda(11, model, pageName),
                        12
                    ),
                ).subscribe()
                // Kept by the view model, so the request is not cancelled when this fragment
                // detaches.
                model.disposables.add(disposable)
            } else {
                if (pageName == "APP") {
                    shouldShow(pageName, pageData, "foreground")
                } else {
                    shouldShow(pageName, pageData, "enter")
                }
            }
        }
    }


    /**
     * pageName：被触发的页面
     *
     * pageData：该页面的一切数据
     *
     * triggerCondition：触发条件
     *
     * @return true - 已显示退出类置换窗；false - 未显示
     */
    fun shouldShow(
        pageName: String,
        pageData: UserActionPop,
        triggerCondition: String
    ): Boolean {
        // A page without this trigger never shows anything.
        val conditionData = pageData.triggers[triggerCondition] as UserActionPopActionDetail? ?: return false
        // startTime and endTime are in seconds; both bounds are exclusive.
        if (System.currentTimeMillis() > conditionData.startTime * 1000L &&
            System.currentTimeMillis() < conditionData.endTime * 1000L
        ) {
            // 同步读取该置换窗上次显示的时间
            val model = viewModel
            val id = conditionData.id
            val repository = model.repository
            // Same cast dependency as in showForPage, here reaching the show-time table.
            val showTimeDao = ((((repository.dataSources as androidx.work.impl.model.c).c
                    as UserActionLocalSource).databaseHolder as DatabaseHolder).database
                    as AppDatabase).showTimeDao()
            val query = FlowableDoOnLifecycle(
                showTimeDao.getShowTime(id),
                CallbackAdapter(androidx.compose.runtime.snapshots.t_2(repository, id, 9), 5),
                Functions.EMPTY_LONG_CONSUMER,
                Functions.EMPTY_ACTION
            )
            val showTimes = FlowableMap(query, CallbackAdapter(DataMappers(24), 6))
                .subscribeOn(Schedulers.io())
            // Blocks the calling thread until the first row arrives; a lastShowTime of 0 means
            // never shown.
            val lastShowTime =
                (showTimes.subscribeOn(Schedulers.io()).blockingFirst() as UserActionShowTime).lastShowTime

            // Type 2 repeats after interval seconds. Example: interval 3600, last shown 1000 s ago
            // gives 1,000,000 ≤ 3,600,000 ms, so no popup.
            if (conditionData.frequencyType == 2) {
                if (lastShowTime > 0 &&
                    System.currentTimeMillis() - lastShowTime * 1000L <=
                    conditionData.interval * 1000L
                ) {
                    return false
                }
                showDialog(pageName, conditionData, triggerCondition)
            } else {
                // Type 1 shows only while no show time is recorded; any other type never shows.
                if (conditionData.frequencyType != 1 || lastShowTime > 0) {
                    return false
                }
                showDialog(pageName, conditionData, triggerCondition)
            }

            // Enter and foreground triggers return false even after a popup appeared; only exit
            // variants report true.
            if (triggerCondition == "exit" ||
                triggerCondition == "exit_from_free" ||
                triggerCondition == "exit_from_vip"
            ) {
                return true
            }
        }
        return false
    }

    /**
     * pageName：被触发的页面
     *
     * conditionData：该页面该trigger的置换窗详情
     *
     * triggerCondition：trigger的类型
     */
    fun showDialog(
        pageName: String,
        conditionData: UserActionPopActionDetail,
        triggerCondition: String
    ) {
        val activity = requireActivity()
        // Types 1 to 3 share one class, differing only by the index passed in.
        val dialog: ActionPopup? = when (conditionData.dialogType) {
            1 -> BasicActionDialog(activity, 0)
            2 -> BasicActionDialog(activity, 1)
            3 -> BasicActionDialog(activity, 2)
            // Starts with an empty id list.
            4 -> Type4Dialog(activity).also { it.ids = ArrayList() }

            5 -> ActionDetailDialog(activity).also {
                // The layout is inflated and bound before the setters below run.
                it.binding = UserActionDialogBinding.bind(
                    LayoutInflater.from(it.context)
                        .inflate(R.layout.dialog_user_action_type5, null, false)
                )
            }
            // The only DialogFragment type, so it needs a fragment manager to show.
            6 -> PickBookDialogFragment()
            else -> null
        }

        dialog?.setPage(pageName)
        // The close listener receives the trigger and page key, and the action listener the popup
        // details.
        dialog?.setOnCloseListener(
            com.bytedance.sdk.openadsdk.activity.single.a(triggerCondition, 1, pageName, this)
        )
        dialog?.setDetail(conditionData)
        dialog?.setOnActionListener(
            com.bytedance.sdk.openadsdk.activity.single.a(this, 2, conditionData, dialog)
        )
        dialog?.setOnDismissListener(DismissDispatcher(this, 0))
        if (dialog is DialogFragment) {
            // Shown through this fragment's child manager, so it follows this fragment's
            // lifecycle.
            dialog.show(childFragmentManager, "DialogType6")
        } else {
            dialog?.show()
        }

        val model = viewModel
        // Runs ShowTimeRecorder for this popup id on an io thread after showing; its disposable
        // lives in the view model.
        val disposable = Completable.fromAction(ShowTimeRecorder(model, conditionData.id, 0))
            .subscribeOn(Schedulers.io())
            .subscribe()
        model.disposables.add(disposable)
    }

}
