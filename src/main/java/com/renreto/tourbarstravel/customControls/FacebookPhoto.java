/*
 * A value object pairing two URLs. Equality and hashing use the full-size URL's text, and the
 * Parcel form writes both URLs as strings, thumbnail first.
 */
package com.renreto.tourbarstravel.customControls;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A Facebook photo: its thumbnail and full-size image URLs. It travels back to the caller as a
 * Parcelable[] extra. Two photos are equal when their full-size URLs are, so a selection set keeps
 * working when the grid reloads its items.
 */
public class FacebookPhoto implements Parcelable {

    private final URL mThumbnailURL;
    private final URL mFullURL;

    public FacebookPhoto(URL thumbnailURL, URL fullURL) {
        mThumbnailURL = thumbnailURL;
        mFullURL = fullURL;
    }

    /**
     * Reads in the order writeToParcel writes, thumbnail then full-size; changing the order on one
     * side swaps the two URLs.
     */
    private FacebookPhoto(Parcel in) {
        try {
            mThumbnailURL = new URL(in.readString());
            mFullURL = new URL(in.readString());
        } catch (MalformedURLException e) {
            // Only URLs that were valid when written are read back.
            throw new IllegalStateException(e);
        }
    }

    public URL getThumbnailURL() {
        return mThumbnailURL;
    }

    public URL getFullURL() {
        return mFullURL;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the URL strings, so no host lookup that URL.equals may perform takes place;
        // photos with the same full-size URL but different thumbnails are equal.
        return other instanceof FacebookPhoto && mFullURL.toString().equals(((FacebookPhoto) other).mFullURL.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal photos share a hash in sets and
        // maps.
        return mFullURL.toString().hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mThumbnailURL.toString());
        dest.writeString(mFullURL.toString());
    }

    public static final Creator<FacebookPhoto> CREATOR = new Creator<FacebookPhoto>() {
        @Override
        public FacebookPhoto createFromParcel(Parcel in) {
            return new FacebookPhoto(in);
        }

        @Override
        public FacebookPhoto[] newArray(int size) {
            return new FacebookPhoto[size];
        }
    };
}
