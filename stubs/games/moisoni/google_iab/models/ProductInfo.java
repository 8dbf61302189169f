/* Stand-in for the google_iab billing library, which no registry serves: it answers unpaid unless a test says otherwise. */
package games.moisoni.google_iab.models;

public class ProductInfo {
    private final String product;
    private final String price;

    public ProductInfo(String product, String price) {
        this.product = product;
        this.price = price;
    }

    public String getProduct() {
        return product;
    }

    public String getPrice() {
        return price;
    }
}
