/*
 * Builds a modal members-search panel whose pickers and range bars edit a SearchFilterModel. The
 * filter is converted in two directions. setValuesFromModel writes the model into the widgets and
 * turns empty strings into display defaults such as "All", 18–70 or 150–200. setValuesToModel
 * reads the widgets back and turns those defaults into empty strings. getSearchModel always syncs
 * from the widgets before returning, and showSearch reloads the widgets from the model, so edits
 * are kept only if read between those calls. The panel reports search and close taps through an
 * optional delegate and does not hide itself.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.MembersSearchViewBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.SearchFilterModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class MembersSearchView extends RelativeLayout
{
	/**
	 * May stay null; both tap handlers check it before calling.
	 */
	private MembersSearchViewDelegate delegate;
	private Context mContext;
	private MembersSearchViewBinding binding;
	private LayoutInflater inflater;

	/**
	 * Option lists are filled once, in setupLists; entry 0 is a placeholder such as "All", "From"
	 * or "To" that setValuesToModel maps back to an empty string.
	 */
	List<String> heightFromValues = new ArrayList<>();
	List<String> heightToValues = new ArrayList<>();
	List<String> ageFromValues = new ArrayList<>();
	List<String> ageToValues = new ArrayList<>();
	List<String> eyesValues = new ArrayList<>();
	List<String> bodyValues = new ArrayList<>();
	List<String> hairValues = new ArrayList<>();
	List<String> lookingForValues = new ArrayList<>();
	List<String> languages = new ArrayList<>();
	List<String> sortBy = new ArrayList<>();
	List<String> gender = new ArrayList<>();

	public SearchFilterModel searchModel;

	/**
	 * Callbacks for the search button and for taps on the dimmed backdrop outside the panel.
	 */
	public interface MembersSearchViewDelegate {

		void searchTap();
		void closeTap();

	}

	public MembersSearchView(Context context)
	{
		super(context);
		this.mContext = context;
		setupSearchView();
	}

	public MembersSearchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		setupSearchView();
	}

	public MembersSearchView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;
		setupSearchView();
	}

	/**
	 * Resets to a fresh default model; the clear-filters button does the same and then refreshes
	 * the widgets.
	 */
	public void setupSearchModel()
	{
		searchModel = new SearchFilterModel();

	}

	public void setDelegate(MembersSearchViewDelegate delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Called once per instance from setupSearchView, after binding is inflated; calling it again
	 * would append duplicate options.
	 */
	public void setupLists ()
	{
		gender.add("Male");
		gender.add("Female");

		languages.add("All");
		// Language options come from the global WebHelper.info, which must be loaded before this
		// view is built.
		for (String lang : WebHelper.info.languages)
		{
			languages.add(lang);
		}

		lookingForValues.add("All");
		lookingForValues.add("Friends");
		lookingForValues.add("Adventure");
		lookingForValues.add("Soulmate");
		lookingForValues.add("Business");

		sortBy.add("Default");
		sortBy.add("Last online");
		sortBy.add("Last registered");

		eyesValues.add("All");
		eyesValues.add("Brown");
		eyesValues.add("Blue");
		eyesValues.add("Green");
		eyesValues.add("Hazel");
		eyesValues.add("Gray");
		eyesValues.add("Amber");
		eyesValues.add("Other");

		hairValues.add("All");
		hairValues.add("Blond");
		hairValues.add("Black");
		hairValues.add("Red");
		hairValues.add("Auburn");
		hairValues.add("Other");

		bodyValues.add("All");
		bodyValues.add("Slim");
		bodyValues.add("Athletic");
		bodyValues.add("Average");
		bodyValues.add("Curvy");
		bodyValues.add("Heavy");

		ageFromValues.add("From");
		ageToValues.add("To");
		// 53 ages, 18 to 70 inclusive, plus the "From"/"To" placeholder gives 54 entries per list.
		for (int z = 18; z <= 70; z++)
		{
			ageFromValues.add(z + "");
			ageToValues.add(z + "");
		}

		heightFromValues.add("From");
		heightToValues.add("To");
		// 51 heights, 150 to 200 cm inclusive, each with a " cm" suffix, plus the placeholder.
		for (int z = 150; z <= 200; z++)
		{
			heightFromValues.add(z + " cm");
			heightToValues.add(z + " cm");
		}

		binding.name.setupEditText(mContext, null, "Name", 6);
		binding.gender.setupEditText(mContext, "Gender", true, gender.toArray(new String[gender.size()]));
		binding.language.setupEditText(mContext, "Languages", true, languages.toArray(new String[languages.size()]));
		binding.lookingFor.setupEditText(mContext, "Looking for", true, lookingForValues.toArray(new String[lookingForValues.size()]));
		binding.sortBy.setupEditText(mContext, "Sort by", true, sortBy.toArray(new String[sortBy.size()]));
		// The sort picker is hidden but still read in setValuesToModel, so its value stays at
		// whatever setValuesFromModel wrote.
		binding.sortBy.setVisibility(GONE);

		// Tick start and end match the 18–70 defaults used when the model's age strings are empty.
		binding.age.setTickEnd(70f);
		binding.age.setTickStart(18f);
		binding.age.setLeft(18);
		binding.age.setRight(70);
		binding.age.setBarColor(getResources().getColor(R.color.ef_grey));
		binding.age.setConnectingLineColor(getResources().getColor(R.color.primary));
		binding.age.setPinColor(getResources().getColor(R.color.white_text));
		binding.age.setPinTextColor(getResources().getColor(R.color.primary));
		binding.age.setSelectorColor(getResources().getColor(R.color.primary));
		binding.age.setPinRadius(10);
		binding.age.setDrawTicks(false);
		binding.age.setTemporaryPins(false);

		binding.eyes.setupEditText(mContext, "Eyes", true, eyesValues.toArray(new String[eyesValues.size()]));
		binding.hair.setupEditText(mContext, "Hair", true, hairValues.toArray(new String[hairValues.size()]));
		binding.bodyType.setupEditText(mContext, "Body type", true, bodyValues.toArray(new String[bodyValues.size()]));

		// The 150–200 tick range matches the height defaults in setValuesFromModel.
		binding.height.setTickEnd(200f);
		binding.height.setTickStart(150f);
		binding.height.setLeft(150);
		binding.height.setRight(200);
		binding.height.setBarColor(getResources().getColor(R.color.ef_grey));
		binding.height.setConnectingLineColor(getResources().getColor(R.color.primary));
		binding.height.setPinColor(getResources().getColor(R.color.white_text));
		binding.height.setPinTextColor(getResources().getColor(R.color.primary));
		binding.height.setSelectorColor(getResources().getColor(R.color.primary));
		binding.height.setDrawTicks(false);
		binding.height.setTemporaryPins(false);
		binding.height.setPinRadius(10);



	}


	public void setupSearchView()
	{
		if (inflater == null)
		{
			inflater = LayoutInflater.from(getContext());
		}
		// Inflation must come before setupLists, because setupLists configures widgets through
		// binding.
		binding = DataBindingUtil.inflate(inflater, R.layout.members_search_view, this, true);

		setupLists();
		// The model must exist before setValuesFromModel at the end, which does nothing when it is
		// null.
		setupSearchModel();

		// The panel starts hidden; showSearch makes it visible.
		binding.searchGlobalContainer.setVisibility(GONE);
		binding.searchMainContainer.setVisibility(GONE);

		binding.clearFiltersButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				searchModel = new SearchFilterModel();
				setValuesFromModel();
			}
		});

		binding.searchButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (delegate != null)
				{
					delegate.searchTap();
				}
			}
		});

		// Tapping the backdrop asks the delegate to close the panel.
		binding.searchGlobalContainer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (delegate != null)
				{
					delegate.closeTap();
				}
			}
		});
		// Consume touches so taps inside the panel don't reach the closing background
		binding.searchMainContainer.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});

		setValuesFromModel();


	}

	/**
	 * Always overwrites the model with the current widget state, so the caller receives fresh
	 * values.
	 */
	public SearchFilterModel getSearchModel ()
	{
		setValuesToModel();
		return searchModel;
	}
	/**
	 * Replaces the model and refreshes the widgets from it; a null model leaves the widgets
	 * unchanged.
	 */
	public SearchFilterModel setSearchModel(SearchFilterModel model)
	{
		searchModel = model;
		setValuesFromModel();
		return searchModel;
	}


	public void setValuesFromModel ()
	{
		if (searchModel != null)
		{
			// Any sex other than male shows as "Female".
			binding.gender.setResult(searchModel.sex == SexModel.male ? "Male" : "Female");
			binding.name.getEditText().setText(searchModel.name);
			binding.language.setResult(searchModel.languages.equals("") ? "All" : searchModel.languages);
			binding.lookingFor.setResult(searchModel.lookingFor.equals("") ? "All" : searchModel.lookingFor);
			binding.sortBy.setResult(searchModel.sortBy.equals("") ? "Default" : searchModel.sortBy);
			try
			{
				// If an age string is not an integer, parseInt throws and the rest of this block
				// is skipped, leaving the earlier bar settings in place.
				binding.age.setLeft (searchModel.ageFrom.equals("")? 18 : Integer.parseInt(searchModel.ageFrom));
				binding.age.setRight(searchModel.ageTo.equals("")? 70 : Integer.parseInt(searchModel.ageTo));
				binding.age.setRangePinsByValue(searchModel.ageFrom.equals("")? 18 : Integer.parseInt(searchModel.ageFrom), searchModel.ageTo.equals("")? 70 : Integer.parseInt(searchModel.ageTo));
			}
			catch (Exception ex)
			{ }

			binding.eyes.setResult(searchModel.eyes.equals("") ? "All" : searchModel.eyes);
			binding.hair.setResult(searchModel.hair.equals("") ? "All" : searchModel.hair);
			try
			{
				// Same defaulting as age: an empty heightFrom gives 150 and an empty heightTo
				// gives 200.
				binding.height.setLeft(searchModel.heightFrom.equals("") ? 150 : Integer.parseInt(searchModel.heightFrom));
				binding.height.setRight(searchModel.heightTo.equals("") ? 200 : Integer.parseInt(searchModel.heightTo));
				binding.height.setRangePinsByValue(searchModel.heightFrom.equals("") ? 150 : Integer.parseInt(searchModel.heightFrom), searchModel.heightTo.equals("") ? 200 : Integer.parseInt(searchModel.heightTo));
			}
			catch (Exception ex)
			{ }
			binding.bodyType.setResult(searchModel.bodyType.equals("") ? "All" : searchModel.bodyType);
		}
	}

	public void setValuesToModel ()
	{
		if (searchModel == null)
		{
			searchModel = new SearchFilterModel();
		}
		// Only "Male" maps to male; any other picker text, including an empty result, gives
		// female.
		searchModel.sex = 		binding.gender.pickerResult.equals("Male")? SexModel.male : SexModel.female;
		// Trims leading and trailing whitespace, e.g. "  Ann " becomes "Ann".
		searchModel.name = 		binding.name.getText().toString().replaceAll("\\s+$", "").replaceAll("^\\s+", "");
		searchModel.languages = 	binding.language.pickerResult.equals("All") ? "" : binding.language.pickerResult;
		searchModel.lookingFor = 	binding.lookingFor.pickerResult.equals("All") ? "" : binding.lookingFor.pickerResult;
		// Maps the sort label to a code: "Default" gives "", "Last online" gives "0", and any
		// other label, such as "Last registered", gives "1".
		searchModel.sortBy = 		binding.sortBy.pickerResult.equals("Default") ? "" : binding.sortBy.pickerResult.equals("Last online") ? "0" : "1";
		// Stores the range bar's pin values (years, cm) as decimal strings.
		searchModel.ageFrom = 		binding.age.getLeftPinValue();
		searchModel.ageTo = 		binding.age.getRightPinValue();
		searchModel.eyes = 		binding.eyes.pickerResult.equals("All") ? "" : binding.eyes.pickerResult;
		searchModel.hair = 		binding.hair.pickerResult.equals("All") ? "" : binding.hair.pickerResult;
		searchModel.heightFrom = 	binding.height.getLeftPinValue();
		searchModel.heightTo = 		binding.height.getRightPinValue();
		// An "All" picker result is stored as "", the same empty string setValuesFromModel turns
		// back into "All".
		searchModel.bodyType = 		binding.bodyType.pickerResult.equals("All") ? "" : binding.bodyType.pickerResult;
	}

	/**
	 * Reloads the widgets first, so edits not read through getSearchModel since the last show are
	 * discarded.
	 */
	public void showSearch ()
	{
		setValuesFromModel();

		binding.searchGlobalContainer.setVisibility(VISIBLE);

		AnimationUtils.applyAnimationWithFinalShow(mContext, binding.searchMainContainer, R.anim.animation_fade_out_fast, 0);
		AnimationUtils.applyAnimationWithFinalShow(mContext, binding.searchMainContainer, R.anim.animation_appear_from_nothing_tiny, 0);
	}

	/**
	 * Hides both the panel and the backdrop, each with its own animation.
	 */
	public void hideSearch ()
	{
		AnimationUtils.applyAnimationWithFinalHide(mContext, binding.searchMainContainer, R.anim.animation_disappear, 0);
		AnimationUtils.applyAnimationWithFinalHide(mContext, binding.searchGlobalContainer, R.anim.animation_fade_in_fast, 0);

	}

}
