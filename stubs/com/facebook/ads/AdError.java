// Stand-in for the Audience Network ad SDK: only the members this app calls.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Message only here; Audience Network's AdError also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
