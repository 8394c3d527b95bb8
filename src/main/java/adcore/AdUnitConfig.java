package adcore;

/**
 * What one SCAR ad is loaded for: its placement, the request id, the ad unit it loads from and
 * the ad string that goes into the ad request (empty when there is none). Loaded ads are filed
 * under the placement id.
 */
public final class AdUnitConfig {
    public final String placementId;
    public final String requestId;
    public final String adUnitId;
    public final String query;

    public AdUnitConfig(String placementId, String requestId, String adUnitId, String query) {
        this.placementId = placementId;
        this.requestId = requestId;
        this.adUnitId = adUnitId;
        this.query = query;
    }
}
