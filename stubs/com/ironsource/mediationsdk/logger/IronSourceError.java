/* Stand-in for the ironSource ad SDK, which no registry serves: no ad network answers here. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String errorMessage;

    /**
     * No error code here; the real error is built with one.
     */
    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
