// Stand-in for the Facebook Audience Network SDK, which cannot be had here: there is no ad network, so no ad ever loads.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No ad network is reachable here");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
