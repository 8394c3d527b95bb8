/*
 * Claims the reward for the task id passed in the input data and maps the outcome to a WorkManager
 * result. A user level of exactly 0 succeeds without any call, and a missing or zero task_id fails
 * at once.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.book.query.ErrorMapper
import app.locator.ServiceLocator

/**
 * 领取任务奖励 Worker：
 * 成功或错误码 9015 时返回 success，重试超过 5 次返回 failure，否则 retry
 */
class ClaimTaskRewardWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  val appContext: Context = context
  val workerParams: WorkerParameters = params

  override suspend fun doWork(): Result {
    if (ServiceLocator.getUserLevel() == 0) return Result.success()
    val taskId = workerParams.inputData.getInt("task_id", 0)
    if (taskId == 0) return Result.failure()
    val store = ServiceLocator.getChapterStore()
    val error = io.reactivex.internal.operators.completable.CompletableFromSingle(store.claimTaskReward(taskId)).blockingGet()
    return when {
      error == null -> Result.success()
      // Error code 9015 counts as success, so the work ends instead of retrying.
      ErrorMapper.resolve(error).code == 9015 -> Result.success()
      // runAttemptCount starts at 0, so counts 0 to 5 retry and the seventh run (count 6) fails.
      workerParams.runAttemptCount > 5 -> Result.failure()
      else -> Result.retry()
    }
  }
}
