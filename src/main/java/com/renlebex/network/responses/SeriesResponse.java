package com.renlebex.network.responses;

import com.renlebex.model.FullSeries;
import com.renlebex.network.ApiResponse;

/**
 * One series with all its details, from GET /v1/series/{id}: {"series": {...}}.
 */
public class SeriesResponse extends ApiResponse {
    FullSeries series;

    public FullSeries getSeries() {
        return series;
    }
}
