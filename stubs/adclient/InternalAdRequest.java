// Stand-in for the ad service's internal form of an ad request.
package adclient;

import common.AdRequestBuilder;

public final class InternalAdRequest {
    public InternalAdRequest(AdRequestBuilder builder) {
    }
}
