/*
 * One class implements several unrelated library callback interfaces. The constructor that was
 * used decides which kind an instance is and what its two fields target and extra hold, and only
 * that kind's methods are meaningful. For the memory-cache kind (8), a cache bounded by a maximum
 * size lives in extra, and bitmaps too large for it go to the weak cache in target. For kind 6, e
 * peeks data into the buffer in extra and walks its pack headers to choose a seek position for a
 * timestamp. For the lock-pool kind, target maps keys to reference-counted locks and extra holds a
 * pool that released locks return to.
 */
package app.compat

/**
 * Library internals that sat in MultiTypeHolder (Coil memory cache, ExoPlayer 2 PS seeker and
 * subtitles, Glide lock pool, Retrofit call adapter, Firebase remote-config rollouts, emoji text
 * watcher, Play services task listener); nothing in the app constructs these kinds, so this file
 * stays out of the build.
 */

import ad.pool.MixAdConfig
import ads.callback.Holder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.widget.EditText
import androidx.appcompat.app.b0_2
import androidx.compose.animation.core.j1_2
import coil.memory.MemoryCache
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.c
import da.e_2
import da.l_2
import db.g_2
import je.o
import org.json.JSONArray
import org.json.JSONException
import pb.j_2
import pb.k_2
import pb.p
import qb.t_2
import qb.u_2
import retrofit2.f_2
import vc.q_2
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor

/**
 * Each method casts target and extra to the types its own kind stores. Calling a method meant for
 * another kind fails at that cast.
 */
class MultiTypeHolderInternals(
  @JvmField val kind: Int,
  @JvmField var target: Any?,
  @JvmField var extra: Any?
) :
  g_2,
  l0.i_2<Any?, Any>,
  c,
  e_2,
  o6.g_2,
  j_2,
  f_2<Any?, Any?>,
  OnCompleteListener<Any?> {

  constructor(kind: Int, flag: Boolean) : this(kind, null, null)

  /**
   * Kind 16 gets two new Rects. Every other kind gets an empty lock map in target and km.d(7) in
   * extra, which is the pair releaseLock reads.
   */
  constructor(kind: Int) : this(kind, null, null) {
    when (kind) {
      16 -> {
        target = Rect()
        extra = Rect()
      }
      else -> {
        target = HashMap<String, r7.b_2>()
        extra = km.d(7)
      }
    }
  }

  /**
   * Kind 8 keeps the weak cache in target and, in extra, a cache bounded by maxSize that is given
   * this holder. The methods a, c and h all work on that extra.
   */
  constructor(maxSize: Int, weakMemoryCache: a8.a) : this(8, weakMemoryCache, null) {
    extra = o6.e_2(maxSize, this)
  }

  /**
   * Kind 6 keeps the timestamp adjuster in target and a new h8.a buffer in extra. The method e
   * fills and scans that buffer, and b resets it.
   */
  constructor(timestampAdjuster: t_2) : this(6, timestampAdjuster, h8.a())

  /**
   * Kind 10 stores the application context, not the context passed in, so a long-lived holder does
   * not keep an Activity reachable. createDataSource_2 later wraps the j1_2 kept in extra.
   */
  constructor(context: Context) : this(10, null, null) {
    val j1 = j1_2(7)
    target = context.applicationContext
    extra = j1
  }

  /**
   * Kind 17 builds a new SparseArray with one entry per index of the flags' SparseBooleanArray,
   * keyed by flags.a(i). A key with no entry in values makes the non-null z9.a cast throw.
   */
  constructor(flags: qb.e_2, values: SparseArray<*>) : this(17, flags, null) {
    val flagBits: SparseBooleanArray = flags.a_4
    val selected = SparseArray<z9.a>(flagBits.size())
    for (i in 0 until flagBits.size()) {
      val key = flags.a(i)
      val value = values.get(key) as z9.a
      selected.append(key, value)
    }
    extra = selected
  }

  constructor(json: o, data: com.google.firebase.remoteconfig.b_2) : this(5, data, json)

  /**
   * Kind 9 adds a text watcher to the field, keeps it in extra, and then sets one editable factory
   * on the field that every instance of this kind shares.
   */
  constructor(editText: EditText) : this(9, editText, null) {
    val textWatcher = p2.h_2(editText)
    extra = textWatcher
    editText.addTextChangedListener(textWatcher)
    // Lazily create the shared editable factory once
    if (p2.a.b == null) {
      // Double-checked creation. The outer test skips the lock once the factory exists, and the
      // inner test keeps two threads that both saw null from each building a factory.
      synchronized(p2.a.a) {
        if (p2.a.b == null) {
          val factory = p2.a()
          // If the class lookup fails, the error is swallowed and the factory is still stored,
          // with c left unset.
          try {
            p2.a.c = Class.forName(
              "android.text.DynamicLayout\$ChangeWatcher",
              false,
              p2.a::class.java.classLoader
            )
          } catch (e: Throwable) {
          }
          p2.a.b = factory
        }
      }
    }
    // Runs on every construction, including when an earlier instance created the factory.
    editText.setEditableFactory(p2.a.b)
  }

  override fun a(trimLevel: Int) {
    val cache = this.extra as o6.e_2
    // A level of 40 or more empties the cache, and levels 10 to 19 halve it; for example, level 15
    // on a cache of size 80 trims it to 40. Levels below 10 and levels 20 to 39 leave the cache as
    // it is.
    if (trimLevel >= 40) {
      cache.evictAll()
      return
    }
    if (trimLevel in 10 until 20) {
      cache.trimToSize(cache.size() / 2)
    }
  }

  /**
   * Points the buffer at u_2.e with that array's own length, which drops any data left from the
   * last scan.
   */
  override fun b() {
    val buffer = extra as h8.a
    val empty = u_2.e
    buffer.y(empty, empty.size)
  }

  override fun c(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
    val size = b0_2.c(bitmap)
    val cache = extra as o6.e_2
    // A bitmap whose size from b0_2.c fits the cache's maximum is stored together with its extras
    // and size.
    if (size <= cache.maxSize()) {
      cache.put(key, o6.d(bitmap, extras, size))
      return
    }
    // A bitmap that is too big removes any older entry under the same key first, so h cannot
    // return a stale bitmap for that key. The new bitmap then goes to the weak cache in target.
    cache.remove(key)
    (target as a8.a).o(key, bitmap, extras, size)
  }

  /**
   * Builds a new data source on each call, wrapping the one from j1_2 together with the stored
   * application context.
   */
  override fun createDataSource_2(): k_2 = p(target as Context, (extra as j1_2).createDataSource_2())

  override fun d(): Type? = this.target as Type?

  override fun e(input: l_2, targetTimestamp: Long): da.d {
    // Scans forward from the current position without consuming input: up to 20000 bytes are
    // peeked into the buffer and walked pack by pack. The result is -1 with the first pack's time
    // when even that pack is past the target, 0 with a pack start when a suitable pack is found,
    // and -2 with the last pack's time and end when every readable pack is earlier.
    val inputPosition = input.getPosition()
    // Search at most 20000 bytes ahead of the current position
    val bytesToSearch = minOf(20000L, input.getLength() - inputPosition).toInt()
    val buffer = extra as h8.a
    buffer.x(bytesToSearch)
    input.peekFully(buffer.a_4, 0, bytesToSearch)

    // lastPackStart and lastPackEnd are offsets into the buffer; inputPosition is added to them
    // only when a result is built.
    var lastPackEnd = -1
    var lastPackStart = -1
    var lastScrTimeUs = TIME_UNSET
    // A start code needs 4 bytes. A mismatch advances one byte at a time, so a header at any
    // offset is found.
    while (buffer.a() >= 4) {
      // 442 is the pack header start code
      if (ga.b_2.I(buffer.b, buffer.a_4) != 442) {
        buffer.B(1)
        continue
      }
      // Moves past the 4 start-code bytes before reading the clock value that follows.
      buffer.B(4)
      val scrValue = na.p.c(buffer)
      // A pack whose clock reads as TIME_UNSET is still skipped over, but it does not become the
      // last pack seen.
      if (scrValue != TIME_UNSET) {
        val scrTimeUs = (target as t_2).b(scrValue)
        if (scrTimeUs > targetTimestamp) {
          // If no earlier pack had a clock, the first pack is already past the target and its time
          // is returned with the current position. Otherwise the seek goes to the start of the
          // previous pack.
          if (lastScrTimeUs == TIME_UNSET) {
            return da.d(-1, scrTimeUs, inputPosition)
          }
          return da.d(0, TIME_UNSET, inputPosition + lastPackStart)
        }
        // A pack up to 100000 before the target counts as close enough. For example, with a target
        // of 5000000, a pack at 4950000 returns this pack's start.
        if (scrTimeUs + 100000L > targetTimestamp) {
          val packStart = inputPosition + buffer.b
          return da.d(0, TIME_UNSET, packStart)
        }
        lastPackStart = buffer.b
        lastScrTimeUs = scrTimeUs
      }

      // Skip to the end of the current pack
      val limit = buffer.c
      // Each early exit moves the position to limit, the end of the peeked data, so the outer loop
      // stops instead of reading a cut-off header.
      run skip@{
        if (buffer.a() < 10) {
          buffer.A(limit)
          return@skip
        }
        buffer.B(9)
        // Skips 9 header bytes; the low 3 bits of the next byte give the stuffing length, from 0
        // to 7.
        val stuffingLength = buffer.q() and 7
        if (buffer.a() < stuffingLength) {
          buffer.A(limit)
          return@skip
        }
        buffer.B(stuffingLength)
        if (buffer.a() < 4) {
          buffer.A(limit)
          return@skip
        }
        // 443 is the system header start code
        if (ga.b_2.I(buffer.b, buffer.a_4) == 443) {
          buffer.B(4)
          // The system header's length is read, then the whole header is skipped, provided that
          // many bytes remain.
          val headerLength = buffer.v()
          if (buffer.a() < headerLength) {
            buffer.A(limit)
            return@skip
          }
          buffer.B(headerLength)
        }
        while (buffer.a() >= 4) {
          val nextStartCode = ga.b_2.I(buffer.b, buffer.a_4)
          // Skips packets until the next start code is 442 or 441, or until its first three bytes
          // are not 0, 0, 1.
          if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode ushr 8 != 1) {
            break
          }
          buffer.B(4)
          if (buffer.a() < 2) {
            buffer.A(limit)
            break
          }
          val packetLength = buffer.v()
          // Skips the packet body but clamps the move to c, so a length that runs past the peeked
          // data stops at its end.
          buffer.A(minOf(buffer.c, buffer.b + packetLength))
        }
      }
      // Recorded after the skip, so a -2 result points just past the last pack walked.
      lastPackEnd = buffer.b
    }
    if (lastScrTimeUs != TIME_UNSET) {
      return da.d(-2, lastScrTimeUs, inputPosition + lastPackEnd)
    }
    // When no pack in the window had a readable clock, da.d.d is returned.
    return da.d.d
  }

  @Suppress("UNCHECKED_CAST")
  override fun f(value: Any): Any? = (extra as (Any?) -> Any?).invoke(value)

  /**
   * Without an executor the call is returned as it is; with one, it is wrapped in an l_2 together
   * with that executor.
   */
  override fun g(call: retrofit2.u_2<Any?>): Any? {
    val executor = extra as Executor?
    if (executor == null) {
      return call
    }
    return retrofit2.l_2(executor, call)
  }

  @Suppress("UNCHECKED_CAST")
  override fun getCues(timeUs: Long): List<db.b_2> {
    val index = u_2.e(extra as LongArray, timeUs, false)
    if (index != -1) {
      val cue = (target as Array<db.b_2>)[index]
      // A cue that is the same object as db.b_2.r gives an empty list, just as an index of -1
      // does.
      if (cue !== db.b_2.r) return Collections.singletonList(cue)
    }
    return Collections.emptyList()
  }

  override fun getEventTime(index: Int): Long {
    val subsampleTimesUs = this.extra as LongArray
    // The index must be in the range 0 until size; both bounds are checked before the read.
    qb.a.e(index >= 0)
    qb.a.e(index < subsampleTimesUs.size)

    return subsampleTimesUs[index]
  }

  override fun getEventTimeCount(): Int {
    return (extra as LongArray).size
  }

  override fun getNextEventTimeIndex(timeUs: Long): Int {
    val subsampleTimesUs = this.extra as LongArray
    val index = u_2.b(subsampleTimesUs, timeUs, false)
    // An index equal to the array length, for example 3 for three times, is returned as -1.
    if (index < subsampleTimesUs.size) {
      return index
    }
    return -1
  }

  override fun h(key: MemoryCache.Key): o6.b_2? {
    // A miss returns null; a hit returns a new b_2 built from the cached entry's fields a and b.
    val value = (extra as o6.e_2).get(key) as o6.d?
    if (value != null) {
      return o6.b_2(value.a, value.b)
    }
    return null
  }

  @Suppress("UNCHECKED_CAST")
  override fun i(scope: l0.k_2, value: Any?): Any? =
    (target as (l0.k_2, Any?) -> Any?).invoke(scope, value)

  /**
   * Meant for the kind 17 holder. SparseBooleanArray.get returns false for a key it does not have.
   */
  fun contains(flag: Int): Boolean = (target as qb.e_2).a_4.get(flag)

  @Throws(FirebaseRemoteConfigClientException::class)
  fun parseRolloutsState(response: me.f_2): pe.d {
    // Each rollout object becomes one entry holding its first affected key, that key's value and
    // the fetch time. The value comes from the config read from target, else from the one in
    // extra, else the empty fallback. A JSONException from any rollout aborts the whole parse.
    val rollouts: JSONArray = response.g
    val fetchTime = response.f
    val newRolloutsState = HashSet<Any?>()

    var i = 0
    while (i < rollouts.length()) {
      try {
        val rolloutMetadata = rollouts.getJSONObject(i)
        val rolloutId: String? = rolloutMetadata.getString("rolloutId")
        val affectedParameterKeys = rolloutMetadata.getJSONArray("affectedParameterKeys")

        if (affectedParameterKeys.length() > 1) {
          // The message is built but not used
          String.format(
            "Rollout has multiple affected parameter keys."
                    + "Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
            rolloutId,
            affectedParameterKeys
          )
        }

        // A rollout with no affected keys takes optString's fallback as its key instead of
        // failing.
        val parameterKey: String? = affectedParameterKeys.optString(0, "")
        val activeConfig = (target as me.d).c()
        var defaultValue: String? = null
        var parameterValue: String?
        if (activeConfig != null) {
          parameterValue = try {
            activeConfig.b.getString(parameterKey)
          } catch (e: JSONException) {
            null
          }
        } else {
          parameterValue = null
        }
        // The config read from extra is consulted only when the one from target is absent or has
        // no such key.
        if (parameterValue == null) {
          val defaultsConfig = (extra as me.d).c()
          if (defaultsConfig != null) {
            try {
              defaultValue = defaultsConfig.b.getString(parameterKey)
            } catch (e: JSONException) {
            }
          }
          parameterValue = defaultValue ?: ""
        }

        pe.e_2.a_4
        val builder = pe.b_2()
        if (rolloutId == null) {
          throw NullPointerException("Null rolloutId")
        }
        builder.a_4 = rolloutId
        val variantId: String? = rolloutMetadata.getString("variantId")
        if (variantId == null) {
          throw NullPointerException("Null variantId")
        }
        builder.b = variantId
        if (parameterKey == null) {
          throw NullPointerException("Null parameterKey")
        }
        builder.c = parameterKey
        builder.d = parameterValue
        builder.e = fetchTime
        builder.f = builder.f or 1
        newRolloutsState.add(builder.a())
        i++
      } catch (ex: JSONException) {
        throw FirebaseRemoteConfigClientException(
          "Exception parsing rollouts metadata to create RolloutsState.",
          ex
        )
      }
    }

    return pe.d(newRolloutsState)
  }

  @Suppress("UNCHECKED_CAST")
  fun releaseLock(safeKey: String) {
    // Releasing is reference-counted. The count b is decremented under this holder's monitor, and
    // at zero the lock leaves the map and is offered back to the pool.
    val lock: r7.b_2
    synchronized(this) {
      val locks = target as HashMap<String, r7.b_2>
      val found = locks[safeKey]
      h8.f_2.c(found, "Argument must not be null")
      lock = found as r7.b_2
      val interestedThreads = lock.b
      // Releasing more times than the lock was acquired throws before the count changes.
      if (interestedThreads < 1) {
        throw IllegalStateException(
          "Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.b
        )
      }
      lock.b = interestedThreads - 1
      if (lock.b == 0) {
        val removed = locks.remove(safeKey) as r7.b_2
        if (removed != lock) {
          throw IllegalStateException(
            "Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey
          )
        }
        val lockPool = extra as km.d
        val pooled = lockPool.a_4 as ArrayDeque<r7.b_2>
        synchronized(pooled) {
          // Keep at most 10 locks for reuse
          if (pooled.size < 10) {
            // The pool has its own monitor, taken while this holder's is already held, so the lock
            // order here is the holder first and then the pool.
            pooled.offer(removed)
          }
        }
      }
    }
    // Unlocking happens after the holder's monitor is released, so threads waiting on that monitor
    // are not held up by it.
    lock.a.unlock()
  }

  /**
   * Removes this holder's completion source from owner.e while holding owner.f, whatever the
   * task's outcome.
   */
  override fun onComplete(task: Task<Any?>) {
    val owner = this.target as q_2
    val source = this.extra as TaskCompletionSource<*>
    synchronized(owner.f) {
      owner.e.remove(source)
    }
  }

  /**
   * Kind 13 renders its list from target and its token from extra; every other kind uses
   * Object.toString.
   */
  override fun toString(): String {
    return when (kind) {
      13 -> com.mbridge.msdk.video.signal.communication.b_2.p(
        StringBuilder("GetFriendsResponse{groups=")
          .append(target as ArrayList<*>?)
          .append(", nextPageRequestToken='"),
        extra as String?,
        "'}"
      )
      else -> super.toString()
    }
  }

  private companion object {
    /**
     * Long.MIN_VALUE + 1, which every method here compares against by equality.
     */
    const val TIME_UNSET = -9223372036854775807L
  }
}
