/*
 * Saves the first activity of an ActOperationGroup into the core cache once its image has loaded.
 * cacheActOperation takes the operation and the account balance from the repository.
 * putActOperation copies the operation into an ActOperationModel, serializes it with Moshi, and
 * stores the JSON and a save time under keys built from the system language and that balance.
 */
package group.deny.app.data.worker

import android.graphics.drawable.Drawable
import app.book.storage.BookCacheStore
import com.bumptech.glide.load.DataSource
import com.elritix.data.ExchangeRepository
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import app.bridge.CacheHolder
import app.model.ActOperationGroup
import rl.Repository

/**
 * 开屏活动缓存
 */
class ActOperationCacher(val cache: Repository, val operations: ActOperationGroup) {
    /**
     * Needs operations to be non-empty with an ActOperation first, the resource to be a Drawable
     * and cache to be an ExchangeRepository; otherwise the index or a cast throws.
     */
    fun cacheActOperation(resource: Any, glideModel: Any, dataSource: DataSource) {
        resource as Drawable
        val operation = operations.items[0] as ActOperation
        val coreStore = (cache as ExchangeRepository).coreStore
        coreStore.cache.putActOperation(operation, coreStore.balance)
    }

    /**
     * 保存开屏活动数据
     */
    private fun CacheHolder.putActOperation(
        operation: ActOperation,
        balance: Int
    ) {
        val model = ActOperationModel(
            operation.id,
            operation.title,
            operation.desc,
            operation.url,
            operation.groupId,
            operation.startTime,
            operation.endTime,
            operation.updateTime,
            operation.popPosition,
            operation.popType,
            operation.popRelationId,
            operation.image,
            operation.cancelRect,
            operation.confirmRect,
            operation.type
        )
        val keyNamespace: String = systemLanguage
        // With language "en" and balance 5 the key is "en:act_splash:5", and the time key becomes
        // "en:en:act_splash:5:time" because key already carries the prefix.
        val key = "$keyNamespace:act_splash:$balance"
        val value = ActOperationModelJsonAdapter((provider as BookCacheStore).moshi).toJson(model)!!
        putString(key, value)

        putLong(System.currentTimeMillis(), "$keyNamespace:$key:time")
    }

}
