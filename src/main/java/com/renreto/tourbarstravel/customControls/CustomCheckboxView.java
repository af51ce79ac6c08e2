/*
 * A two-state toggle built from the custom_checkbox layout that shows its state through the colors
 * of its title. A tap on the inflated root flips isChecked, recolors the title with a tap
 * animation and then notifies the listener stored by the overridden setOnClickListener. Because
 * the listener runs after the flip, isChecked() already returns the new state inside it.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.databinding.CustomCheckboxBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;

public class CustomCheckboxView extends RelativeLayout {

    private Context mContext;
    public CustomCheckboxBinding binding;
    private LayoutInflater inflater;
    /**
     * Starts unchecked, but the title colors are only applied once setChecked runs.
     */
    private boolean isChecked = false;
    private OnClickListener clickListener;

    public CustomCheckboxView(Context context)
    {
        super(context);
        mContext = context;
        setupCheckbox();
    }

    public CustomCheckboxView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        setupCheckbox();
    }

    public CustomCheckboxView (Context context, AttributeSet attrs, int defStyle)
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
     * Stores the listener instead of attaching it to this view, so clicks reach it only through
     * the root's handler in setupCheckbox, with this view as the source.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Checked shows white text on the primary color, unchecked shows primary text on white. A call
     * from code restyles and animates the title but does not notify the listener.
     */
    public void setChecked(boolean checked) {
        this.isChecked = checked;

        this.binding.itemTitle.setBackgroundColor(checked ? RenretoApplication.getInstance().getResources().getColor(R.color.primary) : RenretoApplication.getInstance().getResources().getColor(R.color.white_text));
        this.binding.itemTitle.setTextColor(checked ? RenretoApplication.getInstance().getResources().getColor(R.color.white_text) : RenretoApplication.getInstance().getResources().getColor(R.color.primary_text));

        AnimationUtils.applyAnimation(mContext, binding.itemTitle, R.anim.animation_tap,0);
    }

    public void setupCheckbox() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        this.binding = DataBindingUtil.inflate(inflater, R.layout.custom_checkbox, this, true);

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first so the listener below sees the new value.
                setChecked(isChecked ? false : true);
                if(clickListener != null) {
                    clickListener.onClick(CustomCheckboxView.this);
                }
            }
        });
    }

}
