// Stand-in for Google Places (com.google.android.libraries.places): autocomplete predictions come
// from a short list of region names kept here, those whose text contains the query.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {

    private static final String[] REGIONS = {
            "Andalusia, Spain", "Bali, Indonesia", "Bavaria, Germany", "California, USA",
            "Catalonia, Spain", "Crete, Greece", "Dalmatia, Croatia", "Florida, USA",
            "Hokkaido, Japan", "Lapland, Finland", "Lombardy, Italy", "New South Wales, Australia",
            "Ontario, Canada", "Patagonia, Argentina", "Provence, France", "Quebec, Canada",
            "Queensland, Australia", "Sardinia, Italy", "Scotland, UK", "Sicily, Italy",
            "Tuscany, Italy", "Wales, UK"
    };

    public static PlacesClient createClient(Context context) {
        // No Places.initialize call or network is needed here. Predictions are the listed regions
        // whose lowercased text contains the lowercased query, in list order, so an empty query
        // returns them all.
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
                String query = request.getQuery().toLowerCase(Locale.ROOT);
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (String region : REGIONS) {
                    if (region.toLowerCase(Locale.ROOT).contains(query)) {
                        predictions.add(new AutocompletePrediction(region));
                    }
                }
                return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
            }
        };
    }
}
