package com.renlebex.network.responses;

/**
 * Reply to POST /v1/sessions/reset_password; success means the reset email was sent. {"success":
 * true}.
 */
public class ResetPasswordResponse extends SuccessApiResponse {
}
