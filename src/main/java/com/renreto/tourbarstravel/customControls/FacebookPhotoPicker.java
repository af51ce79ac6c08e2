/*
 * Static entry points for picking photos: one starts FacebookPickActivity for a result, the other
 * unpacks the chosen photos stored in the returned Intent under EXTRA_SELECTED_PHOTOS.
 */
package com.renreto.tourbarstravel.customControls;

import android.app.Fragment;
import android.content.Intent;
import android.os.Parcelable;

public class FacebookPhotoPicker {

  ////// Constants //////

  private static final String LOG_TAG = "FacebookPhotoPicker";

  ////// Static Variables //////

  public static final String EXTRA_SELECTED_PHOTOS        = "ly.kite.facebookphotopicker.EXTRA_SELECTED_PHOTOS";


  ////// Static Methods //////

  public static void startPhotoPickerForResult( Fragment fragment, int requestCode ) {
    FacebookPickActivity.startForResult( fragment, requestCode );
  }


  public static FacebookPhoto[] getResultPhotos( Intent data ) {
    Parcelable[] photoArray = data.getParcelableArrayExtra( EXTRA_SELECTED_PHOTOS );

    FacebookPhoto[] facebookPhotos = new FacebookPhoto[photoArray.length];

    // System.arraycopy turns the Parcelable array into a typed FacebookPhoto array, throwing
    // ArrayStoreException if any element is not a FacebookPhoto.
    System.arraycopy( photoArray, 0, facebookPhotos, 0, photoArray.length );

    return ( facebookPhotos );
  }

}
