/*
 * The shared loading state; LoadResult.isLoading is true only while holding it.
 */
package app.net.mime

object MimeTypeE : LoadState()
