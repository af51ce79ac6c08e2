/*
 * Holds an image reference and text, stamped at construction with the current time in milliseconds
 * since the epoch.
 */
package com.renreto.tourbarstravel.models;

public class ShortMesageModel{
    public String image;
    public String text;
    public long time;

    public ShortMesageModel(String image, String text){
        this.image = image;
        this.text = text;
        this.time = System.currentTimeMillis();
    }
}
