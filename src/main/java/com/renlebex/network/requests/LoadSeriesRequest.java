/*
 * Holds a primitive series id, so the id can never be null.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

public class LoadSeriesRequest extends ApiRequest {

	private long id;

	public LoadSeriesRequest(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
