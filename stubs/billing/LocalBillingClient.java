package billing;

import app.billing.BillingManager;

import com.lorrolix.common.LorroLixCallback;

import java.util.ArrayList;

/**
 * Stand-in for the store's in-app billing (Google Play Billing): knows no store prices (the
 * dialogs show their own) and answers every purchase unpaid; does nothing else. Only a test's own
 * call may set paid.
 */
public class LocalBillingClient extends BillingManager {
	public boolean paid;

	public LocalBillingClient() {
		productIds = new ArrayList<String>();
	}

	@Override
	public String getPrice(String productId) {
		return null;
	}

	@Override
	public String getLocalizedPrice(String productId) {
		return null;
	}

	@Override
	public void purchase(String productId, LorroLixCallback callback) {
		LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
		data.result = paid;
		data.data = productId;
		callback.callback(data);
	}

	@Override
	public void purchaseProduct(String productId, LorroLixCallback callback) {
		purchase(productId, callback);
	}
}
