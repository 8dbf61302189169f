/* Stand-in for the google_iab billing library, which no registry serves: it answers unpaid unless a test says otherwise. */
package games.moisoni.google_iab.models;

/**
 * Holds only the product id; the real one wraps Play's Purchase.
 */
public class PurchaseInfo {
    private final String product;

    public PurchaseInfo(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }
}
