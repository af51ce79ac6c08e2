/*
 * A two-state toggle built from the custom_checkbox_2 layout that shows its state by swapping the
 * checkbox drawable. A tap on the inflated root flips isChecked, updates and animates the image,
 * and then calls the listener stored by the overridden setOnClickListener. That listener receives
 * this view as the source and sees the state after the flip.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.CustomCheckbox2Binding;
import com.renreto.tourbarstravel.utils.AnimationUtils;

public class CustomCheckboxView2 extends RelativeLayout {

    private Context mContext;
    public CustomCheckbox2Binding binding;
    private LayoutInflater inflater;
    private boolean isChecked = false;
    private OnClickListener clickListener;

    public CustomCheckboxView2(Context context)
    {
        super(context);
        mContext = context;
        setupCheckbox();
    }

    public CustomCheckboxView2 (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        setupCheckbox();
    }

    public CustomCheckboxView2 (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        setupCheckbox();
    }

    public void setText(String text) {
        this.binding.itemTitle.setText(text);
        this.binding.executePendingBindings();
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * Keeps the listener for the root's click handler rather than registering it on this view.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Setting the state from code changes and animates the image but does not call the listener.
     */
    public void setChecked(boolean checked) {
        this.isChecked = checked;
        this.binding.checkbox.setImageResource(this.isChecked ? R.drawable.checkbox_checked : R.drawable.checkbox);
        AnimationUtils.applyAnimation(mContext, binding.checkbox, R.anim.animation_tap,0);
    }

    public void setupCheckbox() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        this.binding = DataBindingUtil.inflate(inflater, R.layout.custom_checkbox_2, this, true);

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state before notifying, so isChecked() inside the listener returns the
                // new value.
                setChecked(isChecked ? false : true);
                if(clickListener != null) {
                    clickListener.onClick(CustomCheckboxView2.this);
                }
            }
        });
    }

}
