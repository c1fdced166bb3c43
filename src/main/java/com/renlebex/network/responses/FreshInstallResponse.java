package com.renlebex.network.responses;

/**
 * Reply to POST /v1/sessions/install; success means the install was recorded. {"success": true}.
 */
public class FreshInstallResponse extends SuccessApiResponse {
}
