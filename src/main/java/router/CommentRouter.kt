package router

/**
 * The comment screens' router as the comment detail dialog holds it (its commentRouter field,
 * which nothing sets or reads); it has no members because no caller asks one of it.
 */
class CommentRouter
