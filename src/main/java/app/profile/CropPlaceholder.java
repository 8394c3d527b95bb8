/*
 * Shared singleton subtype of ApiResult that carries no data of its own.
 */
package app.profile;

public final class CropPlaceholder extends ApiResult {
    public static final CropPlaceholder INSTANCE = new CropPlaceholder();

    public CropPlaceholder() {
    }
}
