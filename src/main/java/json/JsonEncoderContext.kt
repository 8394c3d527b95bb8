package json

/** The JSON encoder under the upload backend's name. */
typealias JsonEncoderContext = jsonencoding.JsonEncoderContext
