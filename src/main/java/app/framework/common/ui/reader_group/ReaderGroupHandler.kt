/*
 * Wraps a one-argument function so it can serve as both an RxJava Consumer and Predicate, with
 * caseId choosing what type the delegate is cast to before it is called. The secondary constructor
 * builds a delegate that drops a book's timer from the home exposure view model. Calling invoke
 * runs the delegate directly, with no cast. test and accept only cast and forward, so the delegate
 * must match the type each caseId expects, or a ClassCastException is thrown.
 */
package app.framework.common.ui.reader_group

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Rx Consumer and Predicate adapters over ReaderGroupFragment's one-argument callbacks.
class ReaderGroupHandler(val delegate: (Any?) -> Any?, val caseId: Int) : Consumer<Any?>, Predicate<Any> {

	/**
	 * The home page's book exposure (case 3): once the book ([bookId], shown under [tag]) stayed
	 * in view for its wait, its pending timer is dropped from the exposure view model.
	 */
	constructor(bookId: String, caseId: Int, tag: String, exposure: com.alvozo.app.ui.home.HomeExposureViewModel) :
		this({ _: Any? -> exposure.itemTimers.remove(bookId); Unit }, caseId)

	/** Runs the delegate, as the exposure timer's consumer does. */
	fun invoke(p1: Any?): Any? = delegate(p1)

	/**
	 * The delegate's result is cast to Boolean, so it must return a Boolean for the stream to
	 * filter on.
	 */
	override fun test(p0: Any): Boolean {
		when (this.caseId) {
			// Case 25 is the only case that tests through the f1_2 type. Every other caseId uses
			// ReaderGroupActionHandler.
			25 -> return (this.delegate as androidx.compose.runtime.f1_2).invoke(p0) as Boolean
			else -> return (this.delegate as ReaderGroupActionHandler).invoke(p0) as Boolean
		}
	}

	/**
	 * Cases 0–24 and 26 all forward to ReaderGroupDispatcher. Case 25 has no branch here and falls
	 * to the else branch.
	 */
	override fun accept(p1: Any?) {
		when (this.caseId) {
			0 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			1 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			2 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			3 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			4 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			5 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			6 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			7 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			8 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			9 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			10 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			11 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			12 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			13 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			14 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			15 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			16 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			17 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			18 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			19 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			20 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			21 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			22 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			23 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			24 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			26 -> (this.delegate as ReaderGroupDispatcher).invoke(p1)
			// Case 27, case 25 and any unknown caseId all forward to ReaderGroupActionHandler and
			// ignore its result.
			27 -> (this.delegate as ReaderGroupActionHandler).invoke(p1)
			else -> (this.delegate as ReaderGroupActionHandler).invoke(p1)
		}
	}
}
