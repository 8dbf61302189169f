/* Stand-in for the google_iab billing library, which no registry serves: it answers unpaid unless a test says otherwise. */
package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.ErrorType;

public class BillingResponse {
    private final ErrorType errorType;
    private final String debugMessage;

    /**
     * No response code here; the real response also carries Play's code.
     */
    public BillingResponse(ErrorType errorType, String debugMessage) {
        this.errorType = errorType;
        this.debugMessage = debugMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
