package com.renlebex.network.responses;

/**
 * Reply to DELETE /v1/kids/{id}; the removed kid is the request's. {"success": true}.
 */
public class RemoveKidResponse extends SuccessApiResponse {
}
