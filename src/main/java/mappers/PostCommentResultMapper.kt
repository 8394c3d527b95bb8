package mappers

/**
 * The post answer's mapping (LambdaDispatcher kind 0: PostCommentResultModel to PostCommentResult)
 * under the name the detail's comment view model gives it.
 */
typealias PostCommentResultMapper = app.comments.LambdaDispatcher
