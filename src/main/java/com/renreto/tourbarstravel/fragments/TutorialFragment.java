/*
 * Shows one tutorial image full-page. A caller must pass the drawable id to setupInitialValues
 * before the view is created, because onCreateView reads it once from a plain field.
 */
package com.renreto.tourbarstravel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renreto.tourbarstravel.R;

public class TutorialFragment extends Fragment {

    private int mImageResource;

    private ImageView mCenterImage;

    public TutorialFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_tutorial, container, false);

        mCenterImage = v.findViewById(R.id.tutorialCenterImage);
        mCenterImage.setImageResource(mImageResource);

        return v;
    }

    /**
     * The id is held only in this field and not in the fragment's arguments or saved state.
     */
    public void setupInitialValues(@DrawableRes int imageResource) {
        mImageResource = imageResource;
    }
}
