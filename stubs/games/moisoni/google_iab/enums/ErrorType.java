/* Stand-in for the google_iab billing library, which no registry serves: it answers unpaid unless a test says otherwise. */
package games.moisoni.google_iab.enums;

/**
 * Holds only three of the real library's many error types.
 */
public enum ErrorType {
    BILLING_UNAVAILABLE,
    USER_CANCELED,
    ITEM_ALREADY_OWNED
}
