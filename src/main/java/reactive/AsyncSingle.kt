package reactive

/** RxJava's Single under the name the repositories give it. */
typealias AsyncSingle<T> = io.reactivex.Single<T>
