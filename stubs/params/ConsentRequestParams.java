// Stand-in for the consent service's request parameters.
package params;

import common.AdRequestBuilder;

public final class ConsentRequestParams {
    public final AdRequestBuilder builder;

    public ConsentRequestParams(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
