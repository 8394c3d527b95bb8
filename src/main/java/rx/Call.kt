package rx

/** RxJava's Single under the name ApiService gives it, for its ~290 request methods. */
typealias Call<T> = io.reactivex.Single<T>
