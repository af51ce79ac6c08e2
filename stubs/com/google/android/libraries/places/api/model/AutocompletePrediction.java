// Stand-in for Google Places' AutocompletePrediction.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

public class AutocompletePrediction {

    private final String fullText;

    public AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    /**
     * matchStyle is ignored here; the SDK styles the matched parts.
     */
    public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }
}
