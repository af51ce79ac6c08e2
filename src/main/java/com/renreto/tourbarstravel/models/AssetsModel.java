/*
 * Wraps a list of asset strings, which the constructor starts empty rather than null.
 */
package com.renreto.tourbarstravel.models;

import java.util.ArrayList;
import java.util.List;

public class AssetsModel {
    public List<String> assets;

    public AssetsModel() {
        assets = new ArrayList<>();
    }
}
