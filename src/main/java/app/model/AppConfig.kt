/*
 * Wraps a single HomeConfig under the field cfg.
 */
package app.model

data class AppConfig(
    val cfg: HomeConfig
)
