/*
 * Adds no members to SuccessApiResponse; only the type differs.
 */
package com.renlebex.network.responses;

public class SubscribeApiResponse extends SuccessApiResponse {
}
