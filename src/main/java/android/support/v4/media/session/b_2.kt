package android.support.v4.media.session

import app.model.RankingBookList
import com.elritix.data.BlockComplaintRepository
import io.reactivex.Single
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Statics the code reaches under this short name: a ranking's books for the home and channel
 * ranking sections (K), a date as the premium list shows it (v), kotlinx serialization's descriptor builder (j, k) and the app's
 * WorkManager once the SDKs have started (a_4).
 */
object b_2 {

    @JvmField
    var a_4: androidx.work.WorkManager? = null

    /** The date of [timeMillis] in the device's date format, as the premium list shows it. */
    @JvmStatic
    fun v(timeMillis: Long, context: android.content.Context): String =
        android.text.format.DateFormat.getDateFormat(context).format(java.util.Date(timeMillis))

    /**
     * One page of a ranking's books: [limit] books of page [page] of ranking [rankId]. [mask] is
     * the defaults mask of the call's recovered form; the values given are used as they stand.
     */
    @JvmStatic
    fun K(repository: BlockComplaintRepository, rankId: String, limit: Int, page: Int, mask: Int): Single<RankingBookList> =
        repository.getRankingBookList(rankId, limit, page)

    /** A serial descriptor of [kind] named [name], its elements added by [builder] (called with the descriptor builder). */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun j(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (Any?) -> Any?): SerialDescriptor =
        buildSerialDescriptor(name, kind, *typeParameters) { builder(this) }

    /** A serial descriptor of [kind] named [name], with no elements. */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun k(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor> = emptyArray()): SerialDescriptor =
        buildSerialDescriptor(name, kind, *typeParameters)
}
