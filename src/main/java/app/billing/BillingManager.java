package app.billing;

import java.util.List;

import billing.BillingClient;

/**
 * A billing client that keeps the ids of the products the player owns.
 */
public abstract class BillingManager implements BillingClient {
	/**
	 * Null until something assigns it; readers must allow for a null list.
	 */
	public List<String> productIds;
}
