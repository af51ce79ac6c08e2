/*
 * Shows one of three lists of photo-access requests in a RecyclerView, chosen by requestTitle:
 * "Pending requests", "Accepted requests" or "Your requests". The rows come from static lists on
 * WebHelper that all three pages share. Each loader fetches the page held in pageForBoth, clears
 * its shared list when that page is 1, merges the results without duplicates, and asks the hosting
 * PhotoRequestsActivity to refresh its adapters. The scroll listener fetches further pages. Any
 * give, remove, accept-all or deny-all action is followed by reloadAll, which re-fetches every
 * list from page 1. The host must be a BaseActivity, and setRequests and requestTitle must be set
 * before onCreateView builds the adapter.
 */
package com.renreto.tourbarstravel.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.PhotoRequestsActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.adapters.PhotoRequestsAdapter;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.FragmentPhotoRequestsBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.PhotoRequestModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;

public class PhotoRequestsFragment extends Fragment implements PhotoRequestsAdapter.ActionsListener{

    /**
     * Holds the inflated layout, so it is only non-null from onCreateView onward; the load
     * callbacks write placeholder and button visibility through it.
     */
    private FragmentPhotoRequestsBinding binding;
    /**
     * Set from getActivity() in onCreateView and used for the progress dialog and for starting
     * activities.
     */
    public Context mContext;
    /**
     * The same list object as one of the WebHelper static lists, so changes made by the loaders
     * appear in the adapter after a notify.
     */
    private List<PhotoRequestModel> photoRequests;

    private PhotoRequestsAdapter mPhotoRequestsAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private int mVisibleItemCount, mTotalItemCount, mFirstVisibleItem, mPreviousTotal;
    /**
     * Number of rows left below the visible ones at which the next page is requested.
     */
    private int mVisibleThreshold = 3;
    private int mLastPageRequest = 1;
    private boolean mNoMoreResults = false;
    private boolean mLoadingInProgress = false;
    private int mOverallXScroll = 0;
    private int mHeightDelta = -1;
    /**
     * Page number that the loaders send, shared by all three; the callbacks read it when they run,
     * and a value of 1 means the shared list is cleared before merging.
     */
    private int pageForBoth = 1;

    /**
     * Selects which list, loader, placeholder text and bulk-action row this page uses, and is kept
     * in the saved state so a restored page can find its list again.
     */
    public String requestTitle = "";

    @Override
    public void onResume() {
        super.onResume();

        // Another page or the host may have changed the shared static list while this page was not
        // visible, so the rows are redrawn on return.
        if(mPhotoRequestsAdapter != null ) {
            mPhotoRequestsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the title is saved, because the list itself lives in WebHelper and is looked up
        // from the title in onCreateView.
        outState.putString("requestTitle", requestTitle);
    }

    public PhotoRequestsAdapter getAdapter() {
        return mPhotoRequestsAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The host activity is kept here and used by the loaders and callbacks after this method
        // returns.
        mContext = getActivity();
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_photo_requests, container, false);

        // A page that the pager restores after a rotation skips getItem, so it takes its title
        // back from the saved state and the matching list from WebHelper.
        if (photoRequests == null && savedInstanceState != null) {
            requestTitle = savedInstanceState.getString("requestTitle", "");
            setRequests(requestTitle.equals("Pending requests") ? WebHelper.userPhotoPendingAllows
                    : requestTitle.equals("Accepted requests") ? WebHelper.userPhotoAllows : WebHelper.userPhotoRequests);
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.photoRequestsRecyclerview.setLayoutManager(mLinearLayoutManager);
        mPhotoRequestsAdapter = new PhotoRequestsAdapter(photoRequests, requestTitle, this);
        binding.photoRequestsRecyclerview.setAdapter(mPhotoRequestsAdapter);

        binding.photoRequestsRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mOverallXScroll = mOverallXScroll + dy;

                mVisibleItemCount = binding.photoRequestsRecyclerview.getChildCount();
                mTotalItemCount = mLinearLayoutManager.getItemCount();
                mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                // The loading flag is cleared only once the adapter holds more rows than when the
                // last page was requested, so no further request is sent until the previous one
                // has added rows.
                if (mLoadingInProgress && (mTotalItemCount > mPreviousTotal)) {
                    mLoadingInProgress = false;
                    mPreviousTotal = mTotalItemCount;
                }
                // For example, with 20 rows, 5 visible and the first visible at position 12, 20 -
                // 5 = 15 is not more than 12 + 3 = 15, so the next page is requested.
                if (!mLoadingInProgress && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + mVisibleThreshold)) { // End has been reached

                    mLoadingInProgress = true;

                    if (!mNoMoreResults) {

                        Utils.showLoadingProgress(mContext, true);

                        // The page number is raised before the loader is chosen, so the request
                        // for "Pending requests" after the first load asks for page 2.
                        pageForBoth++;

                        switch (requestTitle) {
                            case "Pending requests":
                                loadPendingAllows();
                                break;
                            case "Accepted requests":
                                loadGetPhotoAllows();
                                break;
                            case "Your requests":
                                loadGetPhotoRequests();
                                break;
                        }
                    }
                }
            }
        });

        // The progress dialog is shown before the first load, and it is hidden by that load's
        // success or error callback.
        Utils.showLoadingProgress(mContext);

        switch (requestTitle) {
            case "Pending requests":
                loadPendingAllows();
                // The accept-all and deny-all row appears only with two or more pending requests;
                // with exactly one, only its own row buttons are available.
                binding.allContainer.setVisibility(WebHelper.userPhotoPendingAllows.size() > 1 ? View.VISIBLE : View.GONE);
                binding.noDataPlaceholder.setText("No more requests");
                break;
            case "Accepted requests":
                loadGetPhotoAllows();
                binding.allContainer.setVisibility(View.GONE);
                binding.noDataPlaceholder.setText("No accepted requests");
                break;
            case "Your requests":
                loadGetPhotoRequests();
                binding.allContainer.setVisibility(View.GONE);
                binding.noDataPlaceholder.setText("No given requests");
                break;
            default:
                // An unknown title loads nothing and hides the bulk-action row.
                binding.allContainer.setVisibility(View.GONE);
                break;
        }

        binding.acceptAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAcceptAll();
            }
        });
        binding.denyAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performDenyAll();
            }
        });

        binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoAllows.size() > 0 ? View.GONE : View.VISIBLE);

        return binding.getRoot();
    }

    /**
     * Clears the pending list and updates the screen before the server answers; on success
     * reloadAll re-fetches all lists, and on error only the progress dialog is hidden.
     */
    public void performDenyAll() {
        WebHelper.userPhotoPendingAllows.clear();
        mPhotoRequestsAdapter.notifyDataSetChanged();

        binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoPendingAllows.size() > 0 ? View.GONE : View.VISIBLE);
        binding.allContainer.setVisibility(WebHelper.userPhotoPendingAllows.size() > 0 ? View.VISIBLE : View.GONE);

        ((BaseActivity) getActivity()).getWebHelper().apiDeletePhotoAllowAll(new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> apiResponse) {
                reloadAll();
            }

            @Override
            public void onError(ApiResponseModel<Object> apiErrorResponse) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }

    /**
     * Works like performDenyAll but sends the accept-all request, and clears the pending list at
     * once on the same optimistic basis.
     */
    public void performAcceptAll() {
        WebHelper.userPhotoPendingAllows.clear();
        mPhotoRequestsAdapter.notifyDataSetChanged();

        binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoPendingAllows.size() > 0 ? View.GONE : View.VISIBLE);
        binding.allContainer.setVisibility(WebHelper.userPhotoPendingAllows.size() > 0 ? View.VISIBLE : View.GONE);

        ((BaseActivity) getActivity()).getWebHelper().apiSendRequestPhotoAllowAll(new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> apiResponse) {
               reloadAll();
            }

            @Override
            public void onError(ApiResponseModel<Object> apiErrorResponse) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }

    /**
     * Resets the page to 1 so that each of the three callbacks clears its shared list before
     * merging. All lists are reloaded because a single action can move a request from one list to
     * another.
     */
    public void reloadAll() {
        pageForBoth = 1;
        loadPendingAllows();
        loadGetPhotoAllows();
        loadGetPhotoRequests();

        switch (requestTitle) {
            case "Pending requests":
                // This page sets the bulk-action row to visible here, and the pending loader's
                // callback then sets it again from the new pending count.
                binding.allContainer.setVisibility(View.VISIBLE);
                break;
            case "Accepted requests":
                binding.allContainer.setVisibility(View.GONE);
                break;
            case "Your requests":
                binding.allContainer.setVisibility(View.GONE);
                break;
            default:
                binding.allContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stores the caller's list object itself, which is one of the WebHelper static lists, so the
     * adapter and the loaders work on the same data.
     */
    public void setRequests(List<PhotoRequestModel> userPhotoRequests) {
        photoRequests = userPhotoRequests;
    }

    public void loadGetPhotoRequests() {
        ((BaseActivity) getActivity()).getWebHelper().apiGetPhotoRequests(pageForBoth, new WebHelper.ProcessResponse<List<PhotoRequestModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<PhotoRequestModel>> response) {

                // Clearing happens in the callback, so a reload replaces the list instead of
                // adding to it.
                if (pageForBoth == 1) {
                    WebHelper.userPhotoRequests.clear();
                }

                // A response without data leaves the list as it is and does not hide the progress
                // dialog.
                if(response != null && response.data != null) {
                    try {
                        ((BaseActivity) getActivity()).addPhotoRequestsWithNoDuplicates(WebHelper.userPhotoRequests, response.data);
                        ((PhotoRequestsActivity) getActivity()).unpdateAdapters();
                        Utils.hideLoadingProgress(mContext);

                        if(requestTitle.equals("Your requests")) {
                            // Only the page that shows this list updates the placeholder, because
                            // all three pages run this loader after a reload.
                            binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoRequests.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception ex) {}
                }
            }

            @Override
            public void onError(ApiResponseModel<List<PhotoRequestModel>> apiErrorResponse) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<List<PhotoRequestModel>>>(){}.getType());
    }

    /**
     * Follows the same steps as loadGetPhotoRequests, but for the accepted list, and only the
     * "Accepted requests" page updates its placeholder.
     */
    public void loadGetPhotoAllows() {
        ((BaseActivity) getActivity()).getWebHelper().apiGetPhotoAllows(pageForBoth, new WebHelper.ProcessResponse<List<PhotoRequestModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<PhotoRequestModel>> response) {

                if (pageForBoth == 1) {
                    WebHelper.userPhotoAllows.clear();
                }

                if(response != null && response.data != null) {
                    try {
                        ((BaseActivity) getActivity()).addPhotoRequestsWithNoDuplicates(WebHelper.userPhotoAllows, response.data);
                        ((PhotoRequestsActivity) getActivity()).unpdateAdapters();
                        Utils.hideLoadingProgress(mContext);

                        if(requestTitle.equals("Accepted requests")) {
                            binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoAllows.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception ex) {}
                }
            }

            @Override
            public void onError(ApiResponseModel<List<PhotoRequestModel>> apiErrorResponse) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<List<PhotoRequestModel>>>(){}.getType());
    }

    /**
     * Follows the same steps as the other loaders for the pending list. This page also updates the
     * bulk-action row here, using the same rule of two or more entries.
     */
    public void loadPendingAllows() {
        ((BaseActivity) getActivity()).getWebHelper().apiGetPhotoPendingAllows(pageForBoth, new WebHelper.ProcessResponse<List<PhotoRequestModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<PhotoRequestModel>> response) {

                if (pageForBoth == 1) {
                    WebHelper.userPhotoPendingAllows.clear();
                }

                if(response != null && response.data != null) {
                    try {
                        ((BaseActivity) getActivity()).addPhotoRequestsWithNoDuplicates(WebHelper.userPhotoPendingAllows, response.data);
                        ((PhotoRequestsActivity) getActivity()).unpdateAdapters();
                        Utils.hideLoadingProgress(mContext);

                        if(requestTitle.equals("Pending requests")) {
                            binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoPendingAllows.size() > 0 ? View.GONE : View.VISIBLE);
                            binding.allContainer.setVisibility(WebHelper.userPhotoPendingAllows.size() > 1 ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception ex) {}
                }
            }

            @Override
            public void onError(ApiResponseModel<List<PhotoRequestModel>> apiErrorResponse) {
                // On a failed first page the pending page still updates its placeholder and row
                // from the current contents of the list, which may be empty after a deny-all or
                // accept-all.
                if(pageForBoth == 1 && requestTitle.equals("Pending requests")) {
                    binding.noDataPlaceholder.setVisibility(WebHelper.userPhotoPendingAllows.size() > 0 ? View.GONE : View.VISIBLE);
                    binding.allContainer.setVisibility(WebHelper.userPhotoPendingAllows.size() > 1 ? View.VISIBLE : View.GONE);
                }
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<List<PhotoRequestModel>>>(){}.getType());
    }

    @Override
    public void userClicked(View view, int position, PhotoRequestModel requestModel) {
        // The full user model is handed over through a static field on UserDetailActivity, and
        // only the user id is passed as an extra.
        UserDetailActivity.userModel = requestModel.userData;

        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", requestModel.userData.userId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void acceptClicked(View view, int position, PhotoRequestModel requestModel) {
        // Accepting grants photo access to the request's sender, identified by idsender.
        performGive(requestModel);
    }

    @Override
    public void denyClicked(View view, int position, PhotoRequestModel requestModel) {
        // Denying a pending request and removing an accepted one both send the same delete request
        // for the sender.
        performRemove(requestModel);
    }

    @Override
    public void removeClicked(View view, int position, PhotoRequestModel requestModel) {
        performRemove(requestModel);
    }

    public void performGive(PhotoRequestModel requestModel) {
        ((BaseActivity) getActivity()).getWebHelper().apiGivePhotoAllow(requestModel.idsender, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> apiResponse) {
                reloadAll();
            }

            @Override
            public void onError(ApiResponseModel<Object> apiErrorResponse) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }

    public void performRemove(PhotoRequestModel requestModel) {
        ((BaseActivity) getActivity()).getWebHelper().apiDeletePhotoAllow(requestModel.idsender, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> apiResponse) {
                reloadAll();
            }

            @Override
            public void onError(ApiResponseModel<Object> apiErrorResponse) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }
}
