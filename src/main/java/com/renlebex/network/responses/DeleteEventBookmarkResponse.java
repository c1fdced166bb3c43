/*
 * Adds no members; only the type differs from DeleteBookmarkResponse itself.
 */
package com.renlebex.network.responses;

public class DeleteEventBookmarkResponse extends DeleteBookmarkResponse {
}
