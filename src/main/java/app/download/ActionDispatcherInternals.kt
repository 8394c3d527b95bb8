/*
 * Each callback casts the shared target to the type it needs, so one instance serves only the
 * callback matching its target. onFileReady parses a weights file into named tensors, renames them
 * by the model's key aliases, builds a WeightModel and then uses or downloads one rule file per
 * task. create builds one track option per track in a group, and onTokenReceived sends an
 * authenticated terms-agreement request. A top-level function hands playback kinds 24 and 25 to
 * their handler.
 */
package app.download

import app.comment.model.PlaybackEventHandler
import androidx.media3.common.n0_2
import androidx.work.h0_2
import api.ApiResponse
import auth.AccessToken
import com.google.common.collect.ImmutableList
import fetch.FileCallback
import fetch.FileDownloadTask
import ml.ModelFiles
import ml.TaskInfo
import ml.Tensor
import ml.WeightModel
import openchat.OpenChatService
import openchat.TokenApiCall
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import selection.TrackOption
import selection.TrackOptionFactory
import selection.TrackPreferences
import talk.ChannelApiClient
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import org.json.JSONObject

/**
 * Library internals that sat in ActionDispatcher: the on-device model loader (Facebook SDK's ML
 * weight file parsing and rule download), media3's track-option factory and LINE SDK's OpenChat
 * terms-agreement call. The app builds ActionDispatcher with kinds 1, 2, 3, 15, 16, 17 and 24 only
 * (AccessTokenRequestHandler, which builds 6, is never constructed), so this file stays out of the
 * build.
 */
class ActionDispatcherInternals(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : TrackOptionFactory, FileCallback, TokenApiCall {

    /**
     * The target must be the list of task infos; any failure before the model is built means no
     * rule file is fetched.
     */
    override fun onFileReady(file: File) {
        val ruleInfos = target as ArrayList<TaskInfo>
        WeightModel.weightKeyAliases
        // The file starts with a little-endian length, then a JSON map of tensor shapes, then the float weights
        var weights: HashMap<String, Tensor>? = null
        // While ModelFiles is marked as crashing, parsing is skipped, weights stays null and
        // nothing further happens.
        if (!CrashShieldHandler.isObjectCrashing(ModelFiles::class.java)) {
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the file's size, and the whole file is read into
                    // memory at once.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        // Layout example: a length of 20 means the JSON spans bytes 4 to 23 and
                        // the first float starts at byte 24.
                        val jsonLength = header.getInt()
                        var offset = jsonLength + 4
                        // A file too short for its own header and JSON leaves weights null.
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (i in 0 until length) {
                                keys[i] = names.getString(i)
                            }
                            if (length > 1) {
                                // The sort fixes the read order: float blocks are consumed one
                                // after another by sorted key, so the file must store them in that
                                // order.
                                Arrays.sort(keys)
                            }
                            val parsed = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = json.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                var count = 1
                                for (i in shape.indices) {
                                    shape[i] = shapeArray.getInt(i)
                                    // The element count is the product of the dimensions; shape
                                    // [3, 4] gives 12 floats, taking 48 bytes.
                                    count *= shape[i]
                                }
                                val byteCount = count * 4
                                val end = offset + byteCount
                                // A truncated file yields no weights at all
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                // Copies exactly count little-endian floats from this tensor's
                                // block into its data.
                                buffer.asFloatBuffer().get(tensor.data, 0, count)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Other exceptions were already swallowed by the inner catch and only leave
                // weights null.
                CrashShieldHandler.handleThrowable(e, ModelFiles::class.java)
            }
        }

        var renamedWeights: HashMap<String, Tensor>? = null
        if (weights != null) {
            // If the alias lookup fails or WeightModel is marked as crashing, aliases is null and
            // every key is kept unchanged.
            val aliases: Map<String, String>? = if (!CrashShieldHandler.isObjectCrashing(WeightModel::class.java)) {
                try {
                    WeightModel.weightKeyAliases
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, WeightModel::class.java)
                    null
                }
            } else {
                null
            }
            val renamed = HashMap<String, Tensor>()
            var complete = true
            for ((key, value) in weights) {
                var newKey = key
                // A key listed with a null alias aborts the whole rename, so no model is built;
                // two keys renamed alike keep whichever the map iterates last.
                if (aliases != null && aliases.containsKey(key)) {
                    val alias = aliases[key]
                    if (alias == null) {
                        complete = false
                        break
                    }
                    newKey = alias
                }
                renamed[newKey] = value
            }
            if (complete) {
                renamedWeights = renamed
            }
        }

        // A constructor exception is treated like missing weights: no model and no rule files.
        val model: WeightModel? = if (renamedWeights != null) {
            try {
                WeightModel(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            // For each task, the rule file lives in the model directory under a name built from
            // its use case and version id.
            for (ruleInfo in ruleInfos) {
                val zipFilePath = com.mbridge.msdk.video.signal.communication.b_2.h(ruleInfo.versionId, "_rule", StringBuilder().append(ruleInfo.useCase).append('_'))
                val url = ruleInfo.ruleUri
                val onRuleReady = h0_2(27, ruleInfo, model)
                val file2 = File(ModelFiles.modelDirectory(), zipFilePath)
                // With no URL, or a file already on disk, the callback runs at once with that
                // path; otherwise the file is downloaded there first and the callback runs
                // afterwards.
                if (url == null || file2.exists()) {
                    onRuleReady.onFileReady(file2)
                } else {
                    val downloadTask = FileDownloadTask(url, file2, onRuleReady)
                    downloadTask.execute(*arrayOfNulls<String>(0))
                }
            }
        }
    }

    /**
     * The target must be the track preferences; formatSupport needs an entry for each of the
     * group's trackGroup.a tracks, or indexing it fails.
     */
    override fun create(rendererIndex: Int, trackGroup: n0_2, formatSupport: IntArray): ImmutableList<TrackOption> {
        val preferences = target as TrackPreferences
        val builder = ImmutableList.builder<TrackOption>()
        val trackCount = trackGroup.a
        for (trackIndex in 0 until trackCount) {
            builder.add(TrackOption(rendererIndex, trackGroup, trackIndex, preferences, formatSupport[trackIndex]))
        }
        val options = builder.build()
        return options
    }

    override fun onTokenReceived(token: AccessToken): ApiResponse {
        val client = (target as OpenChatService).talkClient
        // The request path is joined from the client's base URI and the two path parts.
        val uri = androidx.credentials.t_2.f(client.baseUri, "openchat/v1", "terms/agreement")
        val headers = ChannelApiClient.authHeaders(token)
        // The request is sent with the token's auth headers and an empty third map, and its answer
        // is parsed by the agreement-status parser.
        return client.httpClient.request(uri, headers, Collections.emptyMap(), ChannelApiClient.agreementStatusParser)
    }
}


/** ActionDispatcher.accept's branches for kinds 24 and 25, moved verbatim: only the left-out PlaybackEventHandler builds them. */
internal fun actionDispatcherPlaybackKinds(kind: Int, target: Any, value: Any?) {
    // Both kinds pass the value to the same handler; any other kind is ignored.
    when (kind) {
            24 -> (target as PlaybackEventHandler).invoke(value)
            25 -> (target as PlaybackEventHandler).invoke(value)
    }
}
