package reactive

/** RxJava's SingleSource under the name the payment steps give it. */
typealias StreamSource = io.reactivex.SingleSource<*>
