/*
 * Top-level helpers, compiled into a JVM class named f_2, that each run a short fixed sequence:
 * StringBuilder appends, JSONObject construction, RxJava subject creation and hiding, ErrorMapper
 * lookups, a random UUID or a packed colour. They keep no state of their own. They work only on
 * their arguments, and the helpers handed a StringBuilder append to that builder in place.
 * GenreListSource calls newEmptyCollection when it builds its network request.
 */
@file:JvmName("f_2")

package androidx.media3.exoplayer

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.net.http.MapCallback
import catalog.Item
import catalog.Record
import app.book.query.ErrorMapper
import org.json.JSONObject
import io.reactivex.Single
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The four y calls run in parameter order, first to fourth, on the same statement.
 */
fun bindFourStrings(statement: androidx.sqlite.db.framework.b_2,
                    first: String,
                    second: String,
                    third: String,
                    fourth: String) {
    statement.y(first)
    statement.y(second)
    statement.y(third)
    statement.y(fourth)
}

/**
 * StringBuilder.append writes a null second as the text "null", so this never throws on a null
 * second.
 */
fun checkConcatNotNull(first: String,
                       second: String?,
                       message: String) {
    StringBuilder(first).append(second).toString()
}

/**
 * Appends with no separator, in the order value, text, number: 12, "ms", 3 appends "12ms3".
 */
fun appendValues(builder: StringBuilder,
                 value: Long,
                 text: String,
                 number: Int) {
    builder.append(value)
    builder.append(text)
    builder.append(number)
}

/**
 * The appends do not follow parameter order, because number goes last: "a", 1, "b", "c" appends
 * "abc1".
 */
fun appendMixed(builder: StringBuilder,
                first: String,
                number: Int,
                second: String,
                third: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(number)
}

/**
 * Int arithmetic multiplies, then adds, then divides with truncation toward zero: (3*4+5)/2 is
 * 17/2, which gives 8. A d of 0 throws ArithmeticException, and an overflowing a*b wraps silently.
 */
fun mulAddDiv(a: Int,
              b: Int,
              c: Int,
              d: Int) =
        (a * b + c) / d

/**
 * The code is read from ErrorMapper's resolution of other.
 */
fun errorCodeChecked(error: Throwable,
                     message: String,
                     other: Throwable) =
        ErrorMapper.resolve(other).code

/**
 * Same lookup as errorCodeChecked: other is resolved and its code returned.
 */
fun errorCodeOf(error: Throwable,
                other: Throwable) =
        ErrorMapper.resolve(other).code

/**
 * Returns a new JSONObject holding one mapping: ("id", "7") gives {"id":"7"}.
 */
fun singleStringBundle(key: String,
                       value: String) =
        JSONObject().apply {
            put(key, value)
        }

/**
 * hide() returns an Observable view of other that cannot be cast back to the subject, so receivers
 * can subscribe but cannot push items.
 */
fun <T> observableFromSubject(subject: io.reactivex.subjects.BehaviorSubject<out T>,
                          other: io.reactivex.subjects.BehaviorSubject<out T>,
                          message: String): io.reactivex.Observable<out T> =
        other.hide()

/**
 * Same hiding as observableFromSubject, for any Subject of non-null items.
 */
fun <T : Any> observableFromOtherSubject(subject: io.reactivex.subjects.Subject<T>,
                               other: io.reactivex.subjects.Subject<T>,
                               message: String) =
        other.hide()

/**
 * Passes source, wrapper and 1 straight to the e_2 constructor, the same construction
 * GenreListSource uses for its request.
 */
fun singleMapped(source: io.reactivex.SingleSource<*>,
                 wrapper: io.reactivex.functions.Function<*, *>,
                 message: String) =
        io.reactivex.internal.operators.single.e_2(source, wrapper, 1)

/**
 * A BehaviorSubject created without a default gives late subscribers the latest item once one has
 * been emitted, and nothing before that.
 */
fun <T : Any> newSubject(message: String): io.reactivex.subjects.BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject.create<T>()

/**
 * A PublishSubject only delivers items emitted after each subscriber joins.
 */
fun <T : Any> newBehaviorSubject(message: String): io.reactivex.subjects.PublishSubject<T> = io.reactivex.subjects.PublishSubject.create<T>()

/**
 * The returned text includes whatever the builder already held before the view's label.
 */
fun appendViewLabel(view: RecyclerView,
                    builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

/**
 * Each call yields a fresh random UUID in its 36-character text form.
 */
fun randomId(message: String) =
        UUID.randomUUID().toString()

fun concatTwo(value: String,
              message: String,
              first: String,
              second: String) =
        first + second

fun concatFive(a: String,
               b: String,
               c: String,
               d: String,
               e: String): String {
    return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
}

/**
 * Reads desc from ErrorMapper's resolution of error.
 */
fun getErrorDescription(message: String,
                        error: Throwable) =
        ErrorMapper.resolve(error).desc

/**
 * Items are appended through their toString(), so the output depends on how Item prints itself.
 */
fun concatWithObjects(prefix: String,
                      first: Item,
                      middle: String,
                      second: Item) =
        StringBuilder(prefix).append(first).append(middle).append(second).toString()

fun appendAndBuild(builder: StringBuilder,
                   a: String,
                   b: String,
                   c: String,
                   d: String): String {
    // All four go onto the caller's builder, and the return is its whole content, earlier text
    // included.
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
    return builder.toString()
}

fun appendListAndChar(builder: StringBuilder,
                      list: List<*>,
                      c: Char): String {
    // The list is appended through its toString(): [1, 2] with ';' appends "[1, 2];".
    builder.append(list)
    builder.append(c)
    return builder.toString()
}

fun toLowerCaseWithLocale(locale: Locale,
                          message: String,
                          text: String,
                          otherLocale: Locale,
                          message2: String): String {
    // Lowercasing uses otherLocale, so results can differ by locale: a Turkish locale turns "I"
    // into a dotless "ı".
    return text.lowercase(otherLocale)
}

/**
 * Returns the builder, not a String, with number right after first: 5, "a", "b", "c", "d" gives
 * "a5bcd".
 */
fun buildStringWithInt(number: Int,
                       first: String,
                       second: String,
                       third: String,
                       fourth: String) =
        StringBuilder(first).append(number).append(second).append(third).append(fourth)

fun putAndCreateSet(map: HashMap<String, Record>,
                    key: String,
                    value: Record,
                    size: Int): HashSet<Record> {
    // put replaces any earlier record under the same key.
    map.put(key, value)
    // The set starts empty, and size only sets its initial capacity.
    return HashSet<Record>(size)
}

fun kotlinClassOf(type: Class<*>,
                  message: String,
                  message2: String): KClass<*> {
    // Wraps the Java class in its KClass.
    return type.kotlin
}

fun singleJsonObject(key: String,
                     value: String) =
        JSONObject().apply {
            put(key, value)
        }

/**
 * Returns a new JSONObject with no entries.
 */
fun emptyJsonObject(first: String,
                    firstMessage: String,
                    second: String,
                    secondMessage: String) =
        JSONObject()

/**
 * Each call creates a separate MapCallback built with 16.
 */
fun newEmptyCollection(call: Single<*>,
                       otherCall: Single<*>,
                       message: String) =
        MapCallback(16)

fun newEmptyCollectionFor(source: io.reactivex.SingleSource<*>,
                          message: String) =
        MapCallback(16)

fun putColor(red: Int,
             green: Int,
             blue: Int,
             map: HashMap<String, Int>,
             key: String) {
    // Color.rgb packs the components with alpha 255: (255, 0, 0) gives 0xFFFF0000. Components
    // outside 0–255 spill into neighbouring bits, and put replaces an earlier colour under key.
    map.put(key, Color.rgb(red, green, blue))
}
