package app.profile

/** The outcome of a profile request: an [ApiError], or done with nothing to show ([CropPlaceholder]). */
abstract class ApiResult
