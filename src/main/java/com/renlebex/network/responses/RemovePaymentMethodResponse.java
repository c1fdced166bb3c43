package com.renlebex.network.responses;

/**
 * Reply to DELETE /v1/cards/{id} or /v1/bank_accounts/{id}; the removed method is the request's.
 * {"success": true}.
 */
public class RemovePaymentMethodResponse extends SuccessApiResponse {
}
