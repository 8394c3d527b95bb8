package reactive

/** RxJava's SingleSource under the name the rewards mappers give it. */
typealias ReactiveSource<T> = io.reactivex.SingleSource<T>
