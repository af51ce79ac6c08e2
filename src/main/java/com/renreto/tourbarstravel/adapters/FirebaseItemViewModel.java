/*
 * Wraps one Firebase DataSnapshot for data binding and provides static helpers that each apply one
 * value to a view. The instance getters report whether the snapshot exists and which children it
 * carries, so a layout can pick how to show the item. setDataSnapshot swaps the snapshot and tells
 * observers to refresh. The static helpers are independent of any instance. They set images, time
 * and badge text, the left or right alignment of received and sent items, a rounded background, a
 * maximum width and a bottom margin.
 */
package com.renreto.tourbarstravel.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.firebase.database.DataSnapshot;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.utils.TimeUtils;

import java.util.List;


public class FirebaseItemViewModel extends BaseObservable {

    /**
     * The snapshot behind every bindable getter; null means there is no item, which getItemExists
     * reports.
     */
    DataSnapshot dataSnapshot;

    List<DataSnapshot> weightSnapshots;

    public FirebaseItemViewModel()
    {

    }


    public FirebaseItemViewModel(DataSnapshot dataSnapshot) {
        this.dataSnapshot = dataSnapshot;
    }

    @Bindable
    public boolean getItemExists()
    {
        return dataSnapshot != null;
    }

    @Bindable
    public DataSnapshot getDataSnapshot() {
        return dataSnapshot;
    }

    @Bindable
    public List<DataSnapshot> getWeightSnapshots() {
        return weightSnapshots;
    }

    /**
     * Like the weight and photo checks below, this reads the snapshot without a null test, so call
     * it only when getItemExists is true. Each check looks at a separate child, so one snapshot
     * can report several types at once.
     */
    @Bindable
    public boolean isTextMessage()
    {
        return dataSnapshot.child("text").getValue() != null;
    }

    @Bindable
    public boolean isWeightMessage()
    {
        return dataSnapshot.child("weight").getValue() != null;
    }

    @Bindable
    public boolean isPhotoMessage()
    {
        return dataSnapshot.child("photoURL").getValue() != null;
    }

    @Bindable
    public boolean isDocumentMessage()
    {

        return false;
    }

    @Bindable
    public boolean isGoalMessage()
    {
        // Unlike the other type checks, this one returns false for a null snapshot instead of
        // failing.
        return dataSnapshot != null && dataSnapshot.hasChild("goals")  && dataSnapshot.child("goals").getValue() != null;
    }

    public static void setImageResource(ImageView imageView, int resource){
        imageView.setImageResource(resource);
    }

    /**
     * Picasso shows the empty_image drawable while the URL loads.
     */
    public static void loadImageWithPlacehoilder(ImageView imageView, String url){
        Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.empty_image).into(imageView);
    }

    /**
     * A null time clears the text, so a reused view does not keep an old value.
     */
    public static void setTimeText(TextView textView, Long time){
        if (time != null)
            textView.setText(TimeUtils.getTimeString(time));
        else
            textView.setText("");
    }

    /**
     * A missing badge shows as "0" rather than blank.
     */
    public static void setBadgeText(TextView textView, Long badge){
        if (badge != null)
            textView.setText(""+badge);
        else
            textView.setText("0");
    }

    /**
     * Both alignment rules are removed first, so a view bound earlier with the other side is not
     * left aligned to both edges. Received items go left and others go right, and the text gravity
     * follows the same side. The cast requires the view's parent to be a RelativeLayout.
     */
    public static void setStickRight(TextView textView, boolean isReceived){

        ((RelativeLayout.LayoutParams)textView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams)textView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (isReceived)
        {
            ((RelativeLayout.LayoutParams)textView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            textView.setGravity(Gravity.LEFT);
        }
        else
        {
            ((RelativeLayout.LayoutParams)textView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textView.setGravity(Gravity.RIGHT);
        }

    }
    /**
     * Same side choice as setStickRight for text, but the text gravity is left as it was.
     */
    public static void setStickRightNoGravity(TextView textView, boolean isReceived){

        ((RelativeLayout.LayoutParams)textView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams)textView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (isReceived)
        {
            ((RelativeLayout.LayoutParams)textView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else
        {
            ((RelativeLayout.LayoutParams)textView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

    }

    public static void setStickRight(ImageView imageView, boolean isReceived){

        ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (isReceived)
        {
            ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else
        {
            ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

    }
    public static void setStickRight(RelativeLayout view, boolean isReceived){

        ((RelativeLayout.LayoutParams)view.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams)view.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (isReceived)
        {
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            view.setGravity(Gravity.LEFT);
        }
        else
        {
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setGravity(Gravity.RIGHT);
        }

    }

    /**
     * Builds a rounded rectangle background filled with the given colour and outlined with a
     * 1-pixel border. The eight values are the x and y radius of each of the four corners, all 8
     * pixels.
     */
    public static void customView(View v, int color){

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[] { 8, 8, 8, 8, 8, 8, 8, 8 });
        shape.setColor(color);
        shape.setStroke(1, Color.parseColor("#444444"));


        v.setBackgroundDrawable(shape);

    }

    /**
     * Only received items get a cap of two thirds of the screen width, computed in integer maths:
     * 1080 gives 2 * 1080 / 3 = 720. For other items the max width is not touched.
     */
    public static void setMaxWidth(TextView view, boolean isReceived) {
        if (isReceived) {
            view.setMaxWidth(2 * Constants.screenWidth / 3);
        }
    }

    /**
     * After the swap, data-binding observers are notified so that bound views read the getters
     * again.
     */
    public void setDataSnapshot(DataSnapshot dataSnapshot) {
        this.dataSnapshot = dataSnapshot;
        notifyPropertyChanged(9);
    }
    /**
     * The float margin is rounded to whole pixels, so 12.6 becomes 13, and the other three margins
     * are kept. Setting the params back requests a new layout. The view's params must be
     * MarginLayoutParams.
     */
    public static void setBottomMargin(View view, float bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, Math.round(bottomMargin));

        view.setLayoutParams(layoutParams);
    }
}
