// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend): a
// refused request. It is answered with the HTTP status and the error body the app's BaseGaloreAPI
// reads into an ApiError: {"error_code": "...", "error_message": "..."}.
package com.renlebex.backend;

final class ApiFailure extends RuntimeException {

    final int status;
    final String code;

    ApiFailure(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiFailure notFound(String what) {
        return new ApiFailure(404, "not_found", "Sorry, we couldn't find that " + what + ".");
    }

    static ApiFailure invalid(String code, String message) {
        return new ApiFailure(422, code, message);
    }

    static ApiFailure badRequest(String message) {
        return new ApiFailure(400, "bad_request", message);
    }
}
