package comment

/*
 * RxJava's sources under the names the chapter download steps cast their results to: a reload is
 * a Single (CommentDialogHandler), the user refresh a Completable (CommentResult).
 */
typealias CommentDialogHandler = io.reactivex.SingleSource<*>
typealias CommentResult = io.reactivex.CompletableSource
