// Stand-in for Google Places' PlacesClient.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * Only autocomplete is offered; the SDK's PlacesClient also fetches places and photos.
 */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
