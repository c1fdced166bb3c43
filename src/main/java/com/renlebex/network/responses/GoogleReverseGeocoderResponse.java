/*
 * Models a reverse-geocoding reply as a list of results, each holding address components that
 * carry a name and a list of type tags, and picks single names out of it. Each lookup walks the
 * results in order and returns the name of the first component whose types contain the wanted tag.
 * It returns null when results is empty or nothing matches.
 */
package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;
import com.renlebex.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleReverseGeocoderResponse extends ApiResponse {
    /**
     * One address component. Its name comes from the JSON key long_name, and types may be null or
     * empty, so every lookup checks it before calling contains.
     */
    class AddressComponent {
        @SerializedName("long_name")
        String name;

        List<String> types;
    }

    /**
     * One result entry. Its component list may be null or empty and is checked before iteration.
     */
    class ReverseGeocoderResult {
        @SerializedName("address_components")
        List<AddressComponent> addressComponents;
    }

    List<ReverseGeocoderResult> results;

    /**
     * Prefers a locality over a sublocality. The first pass searches every result for locality
     * before the second pass looks for sublocality. For example, if result A holds sublocality X
     * and result B holds locality Y, this returns Y, not X.
     */
    public String getLocationName() {
        if (Utils.notEmpty(results)) {
            for (ReverseGeocoderResult result : results) {
                if (Utils.notEmpty(result.addressComponents)) {
                    for (AddressComponent addressComponent : result.addressComponents) {
                        if (Utils.notEmpty(addressComponent.types)
                                && addressComponent.types.contains("locality")) {
                            return addressComponent.name;
                        }
                    }
                }
            }

            // Reached only when no component in any result is tagged locality.
            for (ReverseGeocoderResult result : results) {
                if (Utils.notEmpty(result.addressComponents)) {
                    for (AddressComponent addressComponent : result.addressComponents) {
                        if (Utils.notEmpty(addressComponent.types)
                                && addressComponent.types.contains("sublocality")) {
                            return addressComponent.name;
                        }
                    }
                }
            }
        }

        // Returned when results is null or empty, or when no component carries either tag.
        return null;
    }

    /**
     * Returns the first "postal_code" found across all results, or null.
     */
    public String getZip() {
        // Makes a single pass, with no fallback tag.
        if (Utils.notEmpty(results)) {
            for (ReverseGeocoderResult result : results) {
                if (Utils.notEmpty(result.addressComponents)) {
                    for (AddressComponent addressComponent : result.addressComponents) {
                        if (Utils.notEmpty(addressComponent.types)
                                && addressComponent.types.contains("postal_code")) {
                            return addressComponent.name;
                        }
                    }
                }
            }
        }
        return null;
    }
}
