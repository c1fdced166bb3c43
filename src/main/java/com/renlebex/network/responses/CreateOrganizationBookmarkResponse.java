/*
 * Adds no members and inherits the bookmark and getter from CreateBookmarkResponse.
 */
package com.renlebex.network.responses;

public class CreateOrganizationBookmarkResponse extends CreateBookmarkResponse {
}
