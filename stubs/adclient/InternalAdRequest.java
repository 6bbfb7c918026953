// Stand-in for the ad service's internal form of an ad request.
package adclient;

import common.AdRequestBuilder;

public final class InternalAdRequest {
    public final AdRequestBuilder builder;

    public InternalAdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
