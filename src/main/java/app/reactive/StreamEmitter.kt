package app.reactive

/** RxJava's FlowableEmitter under the name the cache-saving actions give it. */
typealias StreamEmitter = io.reactivex.FlowableEmitter<Any>
