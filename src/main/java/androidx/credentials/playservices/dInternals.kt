package androidx.credentials.playservices

import android.os.CancellationSignal
import androidx.compose.runtime.RecommendStep
import androidx.compose.runtime.MultiLambda
import com.elritix.data.BookShelfRepository
import com.elritix.data.RankingTabSubscriber
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import holder.LazyHolder
import json.JsonProvider
import com.elritix.data.FunctionAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.TimeUtils
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.Executor

/**
 * Roles of d that nothing in the app builds, so this file stays out of the build: the credentials
 * Play-services provider's failure callback (a library internal: it calls
 * CredentialProviderPlayServicesImpl's compiler-generated lambda); d.subscribe (the recommend
 * cache's Flowable source) now stands in d.kt.
 */
class dInternals(
    val a_4: Any?,
    val b: Any?,
    val c_3: Any?,
    val d_3: Any?,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk`(
            a_4 as CredentialProviderPlayServicesImpl?,
            b as CancellationSignal?,
            c_3 as Executor?,
            d_3 as androidx.credentials.f_2<*, *>?,
            e
        )
    }
}
