package ao

/** RxJava's Single under the short name the reader's view model gives its type. */
typealias w_2<T> = io.reactivex.Single<T>
