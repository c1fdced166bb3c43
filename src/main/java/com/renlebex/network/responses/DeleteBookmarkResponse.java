/*
 * Adds no members. It is the shared SuccessApiResponse subtype for the per-kind delete responses.
 */
package com.renlebex.network.responses;

public class DeleteBookmarkResponse extends SuccessApiResponse {
}
