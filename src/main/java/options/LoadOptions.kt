package options

/** The options of one image load: Glide's Options under the callers' name. */
typealias LoadOptions = com.bumptech.glide.load.Options
