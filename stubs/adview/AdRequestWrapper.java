// Stand-in for the ad service's ad request.
package adview;

import adclient.InternalAdRequest;
import common.AdRequestBuilder;

public final class AdRequestWrapper {
    public final InternalAdRequest internalRequest;

    public AdRequestWrapper(AdRequestBuilder builder) {
        internalRequest = new InternalAdRequest(builder);
    }
}
