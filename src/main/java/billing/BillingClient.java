package billing;

import app.service.BillingService;

import com.lorrolix.common.LorroLixCallback;

/**
 * Prices and purchases by product id; the callback's result tells whether the purchase went through.
 */
public interface BillingClient extends BillingService {
	String getPrice(String productId);

	String getLocalizedPrice(String productId);

	/**
	 * The result arrives through the callback, not as a return value.
	 */
	void purchase(String productId, LorroLixCallback callback);

	void purchaseProduct(String productId, LorroLixCallback callback);
}
