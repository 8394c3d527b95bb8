/*
 * Implements MissionViewModel's Rx steps as one callable, with caseIndex selecting the step.
 * Request cases take a BenefitItem, an id list or an Int. They return a Single that calls the
 * repository, maps the reply into a Resource and, in most branches, uses SingleOnErrorReturn to
 * replace errors with an ErrorResultMapper value. Handler cases receive that Resource or a
 * Throwable and push it into one of the view model's subjects, sometimes together with refresh().
 * Handlers return Unit, and request cases return the Single without subscribing to it.
 */
package com.alvozo.app.ui.rewards

import com.alvozo.app.ui.home.ErrorResultMapper
import com.alvozo.app.ui.library.LibraryResultMapper
import com.alvozo.app.view.actiondialog.viewmodel.ActionDialogMapper
import com.elritix.data.DataMapperAdapter
import com.elritix.data.network.request.WelfareFinishModel
import app.model.BenefitItem
import model.SignResult
import resource.Failure
import resource.Resource
import resource.Success
import app.reward.ReadGroup
import reward.StageItem
import reward.StageMission
import app.rxsupport.KeyedFlowCache
import com.elritix.data.FunctionAdapter
import welfare.MissionPageLoader

class MissionViewModelAction(
    val viewModel: MissionViewModel,
    val caseIndex: Int,
) : (Any?) -> Any {

    override operator fun invoke(value: Any?): Any {
        val viewModel = viewModel
        when (caseIndex) {
            0 -> {
                // Finish the mission on the server, then map the reply for the item
                val item = value as BenefitItem
                val repository = viewModel.repository
                val id = item.id
                // The single id is wrapped in a one-element int array for the finish request.
                val request = repository.remoteSource.client.service.finishWelfare(WelfareFinishModel(intArrayOf(id)))
                val dialogMapper = ActionDialogMapper(13)
                val dataMapper = DataMapperAdapter(dialogMapper, 22)
                // The reply goes through ActionDialogMapper 13 via DataMapperAdapter 22, then
                // through singleMapped with a transformer from newEmptyCollectionFor. Only after
                // that does BenefitItemMapper 1 turn it into a Resource for this item.
                val mapped = io.reactivex.internal.operators.single.SingleMap(request, dataMapper)
                KeyedFlowCache.lazyValue
                val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                val composed = androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(transformer, 7), "compose(...)")
                val itemMapper = BenefitItemMapper(1, item)
                // Adapter index 4 casts the mapper's result to Resource, so BenefitItemMapper 1
                // must return one here.
                val resultMapped = io.reactivex.internal.operators.single.SingleMap(composed, MissionCallbackAdapter(itemMapper, 4))
                val next = androidx.compose.runtime.MultiLambda(23, item, viewModel)
                // The Resource is handed to MultiLambda 23, which holds the item and the view
                // model. Adapter index 6 requires it to return a SingleSource.
                val finished = io.reactivex.internal.operators.single.e_2(resultMapped, MissionCallbackAdapter(next, 6), 0)
                // An error anywhere in the chain is replaced by ErrorResultMapper 15's value
                // instead of reaching the subscriber.
                return io.reactivex.internal.operators.single.SingleOnErrorReturn(finished, ErrorResultMapper(15), null)
            }
            1 -> {
                val resource = value as Resource<*>
                // The finish result is published before refresh() is called.
                viewModel.finishMissionResult.onNext(resource)
                viewModel.refresh()
                return Unit
            }
            2 -> {
                val result = value as SignResult?
                viewModel.checkInResult.onNext(Resource(Success, result))
                return Unit
            }
            3 -> {
                val error = value as Throwable
                val subject = viewModel.checkInResult
                // The throwable becomes a Failure carrying its code and description, with null
                // data. Case 13 does the same for receiveResult.
                val code = androidx.media3.exoplayer.errorCodeOf(error, error)
                val desc = androidx.media3.exoplayer.getErrorDescription("desc", error)
                subject.onNext(Resource(Failure(code, desc), null))
                return Unit
            }
            4 -> {
                // Staged items and plain items are claimed through different calls
                val repository = viewModel.repository
                val item = value as BenefitItem
                val staged = item.isStaged
                val id = item.id
                // Staged claims are mapped by BenefitItemMapper 2 through adapter 7 and then
                // passed to LibraryResultMapper 14 through adapter 8, which must return a
                // SingleSource. The plain branch replaces errors with ErrorResultMapper 16's
                // value.
                val single = if (staged) {
                    val request = repository.claimStageReward(id)
                    val itemMapper = BenefitItemMapper(2, item)
                    val mapped = io.reactivex.internal.operators.single.SingleMap(request, MissionCallbackAdapter(itemMapper, 7))
                    val next = LibraryResultMapper(14)
                    io.reactivex.internal.operators.single.e_2(mapped, MissionCallbackAdapter(next, 8), 1)
                } else {
                    val request = repository.claimBenefitReward(id)
                    val itemMapper = BenefitItemMapper(3, item)
                    val mapped = io.reactivex.internal.operators.single.SingleMap(request, MissionCallbackAdapter(itemMapper, 9))
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultMapper(16), null)
                }
                return single
            }
            5 -> {
                val resource = value as Resource<*>
                // Here refresh() is called before the claim result is published, the reverse of
                // case 1. Case 10 does the same on the same subject, and case 9 does it for
                // batchClaimResult.
                viewModel.refresh()
                viewModel.claimResult.onNext(resource)
                return Unit
            }
            6 -> {
                val item = value as BenefitItem
                // Follows the same shape as the plain branch of case 4, using claimMissionReward,
                // BenefitItemMapper 0 and ErrorResultMapper 14.
                val request = viewModel.repository.claimMissionReward(item.id)
                val itemMapper = BenefitItemMapper(0, item)
                val mapped = io.reactivex.internal.operators.single.SingleMap(request, MissionCallbackAdapter(itemMapper, 3))
                return io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultMapper(14), null)
            }
            7 -> {
                val resource = value as Resource<*>
                viewModel.receiveResult.onNext(resource)
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val ids = value as List<Int>
                val request = viewModel.repository.claimRewards(ids)
                // MissionIdsAction 0 receives the same ids and maps the reply. Adapter index 10
                // requires it to return a Resource.
                val idsMapper = MissionIdsAction(ids, 0)
                val mapped = io.reactivex.internal.operators.single.SingleMap(request, MissionCallbackAdapter(idsMapper, 10))
                return io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultMapper(17), null)
            }
            9 -> {
                val resource = value as Resource<*>
                viewModel.refresh()
                viewModel.batchClaimResult.onNext(resource)
                return Unit
            }
            10 -> {
                val resource = value as Resource<*>
                viewModel.refresh()
                viewModel.claimResult.onNext(resource)
                return Unit
            }
            11 -> {
                val resource = value as Resource<*>
                viewModel.missionPage.onNext(resource)
                // The whole page is published first in every case. When data is null, neither
                // pending nor staged missions are published.
                val page = resource.data as MissionPage?

                // Type 1 items without an action are published as pending missions
                val pending = page?.mission?.dailyItems
                    ?.filter { it.actionUrl.isEmpty() && it.type == 1 }
                // When no item matches, nothing is sent, so observers never receive an empty
                // group.
                if (pending != null && pending.isNotEmpty()) {
                    viewModel.pendingMissions.onNext(ReadGroup(ArrayList(pending)))
                }

                // Type 3010 items without an action are marked as staged and split into their stages
                val staged = page?.mission?.taskItems
                    ?.filter { it.actionUrl.isEmpty() && it.type == 3010 }
                    ?.map { item ->
                        item.isStaged = true
                        item
                    }
                if (staged != null && staged.isNotEmpty()) {
                    // StageItem's first value is the mission's position in the staged list, and
                    // all of its stages share it.
                    val missions = staged.mapIndexed { index, item ->
                        val stages = ArrayList<StageItem>()
                        // One StageItem is created per stage, and a stage is marked 1 when its
                        // index is below finishedStages. For example, stageCount 3 with
                        // finishedStages 2 gives states 1, 1, 0, and stageCount 0 gives no stages.
                        for (stage in 0 until item.stageCount) {
                            stages.add(
                                StageItem(
                                    index,
                                    item.rewardIcon,
                                    item.rewardTitle,
                                    if (item.finishedStages > stage) 1 else 0,
                                    item.stageReward.toInt()
                                )
                            )
                        }
                        StageMission(item.id, item.name, item, stages)
                    }
                    viewModel.stageMissions.onNext(missions)
                }
                return Unit
            }
            12 -> {
                val resource = value as Resource<*>
                viewModel.receiveResult.onNext(resource)
                return Unit
            }
            13 -> {
                val error = value as Throwable
                val subject = viewModel.receiveResult
                val code = androidx.media3.exoplayer.errorCodeOf(error, error)
                val desc = androidx.media3.exoplayer.getErrorDescription("desc", error)
                subject.onNext(Resource(Failure(code, desc), null))
                return Unit
            }
            14 -> {
                val resource = value as Resource<*>
                viewModel.stageClaimResult.onNext(resource)
                return Unit
            }
            else -> {
                // Every index above 14 reloads the page. The input must be a non-null Int, or the
                // cast throws before any request is built.
                value as Int
                val request = MissionPageLoader.load(viewModel.repository)
                val pageMapper = LibraryResultMapper(16)
                // The loaded page is mapped by LibraryResultMapper 16 through adapter 11, which
                // requires a Resource. Errors are replaced by ErrorResultMapper 18's value.
                val mapped = io.reactivex.internal.operators.single.SingleMap(request, MissionCallbackAdapter(pageMapper, 11))
                return io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultMapper(18), null)
            }
        }
    }
}

/** The task service behind the welfare repository's client (case 0). */
internal val app.book.query.ReaderGroupDispatcher.service: app.data.remote.ApiService
    get() = createService(app.data.remote.ApiService::class.java)

/** Finishing missions by id is the service's finish_reuse_by_ids request. */
internal fun app.data.remote.ApiService.finishWelfare(model: WelfareFinishModel) = finishReuseByIds(model)
