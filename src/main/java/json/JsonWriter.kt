package json

/** The JSON encoder config under the upload backend's name. */
typealias JsonWriter = jsonencoding.EncoderConfig
