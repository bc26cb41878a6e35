package app.service;

/**
 * In-app billing, as the launcher hands it to LorroLix.billingService.
 */
public interface BillingService {
}
