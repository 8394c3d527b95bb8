package ao

/** RxJava's SingleEmitter under the short name the library's dispatcher gives it. */
typealias x_2 = io.reactivex.SingleEmitter<Any?>

/** RxJava's SingleSource, as the library's dispatcher casts its mapped results. */
typealias a0_2 = io.reactivex.SingleSource<*>

/** RxJava's SingleOnSubscribe under its recovered name: [a] is its subscribe. */
interface z_2 : io.reactivex.SingleOnSubscribe<Any?> {
    fun a(emitter: x_2)

    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any?>) = a(emitter)
}
