/*
 * Lets the signed-in user manage the photo gallery of their profile. It lists public and private
 * pictures from the profile cached in SettingsHelper, uploads new ones picked from the device, the
 * camera or a Facebook picker, and changes or deletes existing ones. Each change goes through a
 * WebHelper call, then baseApiReloadUser runs and, in its callback, loadImagesList rebuilds the
 * RecyclerView data. Uploads are driven by the shared selectedPhotos queue, which
 * uploadImagesAsync drains one entry at a time while uploadInProgress stops a second chain from
 * starting. Popup choices all arrive in itemClick, which records the chosen title so a permission
 * grant can resume the same action.
 */
package com.renreto.tourbarstravel.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.adapters.PhotosAdapter;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.customControls.FacebookPhoto;
import com.renreto.tourbarstravel.customControls.FacebookPhotoPicker;
import com.renreto.tourbarstravel.customControls.FacebookPickActivity;
import com.renreto.tourbarstravel.customControls.FullScreenControlView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityMyPhotosBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.MultipartRequest;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.PhotoModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for three sources: row taps from PhotosAdapter, option picks from the list
 * popup, and byte progress of multipart uploads.
 */
public class MyPhotosActivity extends BaseActivity implements PhotosAdapter.ActionsListener, PopupCustomArrayAdapter.ClickListener, MultipartRequest.MultipartProgressListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * three values must stay distinct.
     */
    private static final int REQUEST_CODE_FROM_GALLERY = 555;
    private static final int RC_REQUEST_CAMERA = 556;
    private static final int RC_REQUEST_FACEBOOK = 557;
    /**
     * Permission request codes handed to checkForPermissions and compared in onPermissionsGranted;
     * device and Facebook picks share the storage code.
     */
    private static final int CAMERA_PERMISSION = 1;
    /**
     * Title of the last popup option chosen; static, and read in onPermissionsGranted to decide
     * whether a storage grant opens the device picker or the Facebook picker.
     */
    private static String currentTitle = "";
    private static final int READ_AND_WRITE_STORAGE = 2;
    ActivityMyPhotosBinding binding;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private PhotosAdapter mPhotosAdapter;
    /**
     * Backing list shared with PhotosAdapter by reference, so loadImagesList mutates it in place
     * and then notifies the adapter instead of handing over a new list.
     */
    private List<PhotoModel> photos = new ArrayList<>();
    private int privatePhotosCount = 0;
    private int publicPhotosCount = 0;
    /**
     * Kept as a field and saved in the instance state because the module that built the camera
     * intent must also read its result in onActivityResult.
     */
    private DefaultCameraModule cameraModule;
    /**
     * Upload queue of local file paths or remote URLs; the head entry is always the one being
     * uploaded, and an empty string is dropped without sending anything.
     */
    public static ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Photo whose edit menu was opened last; itemClick uses its id for the profile, delete and
     * visibility actions.
     */
    private PhotoModel currentImage;
    /**
     * True while an upload chain is running, so the many result callbacks that enqueue photos
     * start at most one chain.
     */
    private boolean uploadInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera module when the activity is recreated while the camera intent is
        // open, so a pending RC_REQUEST_CAMERA result can still be read.
        if (savedInstanceState != null) {
            cameraModule = (DefaultCameraModule) savedInstanceState.getSerializable("cameraModule");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_photos);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "My Pictures", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.photosRecyclerview.setLayoutManager(mLinearLayoutManager);

        // The adapter receives the same list instance that loadImagesList later fills.
        mPhotosAdapter = new PhotosAdapter(photos, this);
        binding.photosRecyclerview.setAdapter(mPhotosAdapter);
        mPhotosAdapter.setActionsListener(this);

        // Fills the list from the profile already cached in SettingsHelper, before any click
        // listener is attached; no network call is made here.
        loadImagesList();

        binding.appBar.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit counts public and private photos together; with 20 public and 15
                // private the sum is 35, so only the message is shown.
                if (SettingsHelper.settings.tokenReg.userProfile.photoGal.size() + SettingsHelper.settings.tokenReg.userProfile.photoGalP.size() < 35) {
                    List<String> options = new ArrayList<>();
                    options.add("Select from device");
                    options.add("Take with camera");
                    Utils.showListPopup(mContext, binding.appBar.takePhoto, options.toArray(new String[options.size()]), MyPhotosActivity.this);
                } else {
                    MessagesHelper.showMessage(mContext, "My Pictures", "Maximum 35 images are allowed!", null);
                }
            }
        });

        // Decides whether the registration step bar and its next button are visible; it can also
        // pop up the upload rules dialog when no image is set yet.
        setupStepContainer();
        binding.infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessagesHelper.showMessage(mContext, "Upload rules", TextUtils.join("\n", WebHelper.info.pictureRules), null);
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on to profile editing requires at least one uploaded image; otherwise a
                // message with an empty button array is shown.
                if (SettingsHelper.isAnyImageSet()) {
                    Utils.startActivity(mContext, EditProfileActivity.class);
                } else {
                    MessagesHelper.showMessage(mContext, "My photos", "Upload at least one photo", new ButtonModel[]{});
                }
            }
        });
    }

    /**
     * Hides the step container only when languages are set, an image is set and firebaseRejected
     * is false; otherwise it is shown, with a normal next button if an image exists or a grey one
     * plus the rules dialog if not. The next button is hidden whenever languages are set, even
     * while the container stays visible. It runs again after each upload, so the bar changes as
     * soon as the first image lands.
     */
    public void setupStepContainer() {
        if (SettingsHelper.isLanguagesSet() && SettingsHelper.isAnyImageSet() && !SettingsHelper.firebaseRejected()) {
            binding.registerStepContainer.setVisibility(View.GONE);
        } else {
            binding.registerStepContainer.setVisibility(View.VISIBLE);
            if (SettingsHelper.isAnyImageSet()) {
                binding.nextButton.setBackgroundResource(R.drawable.rounded_background_button);
            } else {
                binding.nextButton.setBackgroundResource(R.drawable.rounded_background_button_grey);
                MessagesHelper.showMessage(mContext, "Upload rules", TextUtils.join("\n", WebHelper.info.pictureRules), null);
            }
        }
        if (SettingsHelper.isLanguagesSet()) {
            binding.nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the list from the cached profile: placeholder at index 0, then each public URL,
     * then each private URL, in the profile's order. The counts are reset first because this runs
     * after every change and would otherwise keep adding up.
     */
    public void loadImagesList() {
        photos.clear();
        publicPhotosCount = 0;
        // The large avatar is loaded only when a profile picture name exists; a failed load shows
        // the empty_image drawable.
        if (SettingsHelper.settings.tokenReg.userProfile != null && SettingsHelper.settings.tokenReg.userProfile.picture != null) {
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageThumb(SettingsHelper.settings.tokenReg.userProfile.userId + "", SettingsHelper.settings.tokenReg.userProfile.picture))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(binding.userImage);
        }
        if (SettingsHelper.settings.tokenReg.userProfile.photoGal != null && SettingsHelper.settings.tokenReg.userProfile.photoGal.size() > 0) {

            for (String photoUrl : SettingsHelper.settings.tokenReg.userProfile.photoGal) {
                // The greedy regex strips everything up to the last slash, so a URL ending in
                // /small/abc.jpg gives the id abc.jpg; the entry is marked as the profile photo
                // when its URL contains the profile picture name.
                PhotoModel photoModel = new PhotoModel(photoUrl.replaceAll("(.+)/", ""), photoUrl, false,
                        SettingsHelper.settings.tokenReg.userProfile.picture != null && photoUrl.contains(SettingsHelper.settings.tokenReg.userProfile.picture));
                publicPhotosCount++;
                photos.add(photoModel);
            }
        }

        privatePhotosCount = 0;
        if (SettingsHelper.settings.tokenReg.userProfile.photoGalP != null && SettingsHelper.settings.tokenReg.userProfile.photoGalP.size() > 0) {

            for (String photoUrl : SettingsHelper.settings.tokenReg.userProfile.photoGalP) {
                // Same mapping as the public loop, but with the private flag set to true.
                PhotoModel photoModel = new PhotoModel(photoUrl.replaceAll("(.+)/", ""), photoUrl, true,
                        SettingsHelper.settings.tokenReg.userProfile.picture != null && photoUrl.contains(SettingsHelper.settings.tokenReg.userProfile.picture));
                privatePhotosCount++;
                photos.add(photoModel);
            }
        }

        // placeholder item at the top of the list
        PhotoModel photoModel = new PhotoModel("", "", false, true);
        // Inserted at index 0 after the loops so it always comes before the real photos; its empty
        // URL makes userClicked ignore taps on it.
        photos.add(0, photoModel);

        // The threshold of 2 counts the placeholder: one real photo gives size 2 and keeps the
        // hint visible, two real photos give 3 and hide it.
        if (photos.size() > 2) {
            binding.infoText.setVisibility(View.GONE);
        } else {
            binding.infoText.setVisibility(View.VISIBLE);
        }
        binding.privatePicturesCount.setText(privatePhotosCount + " private pictures");
        // The private count text is updated yet kept invisible, still taking up its layout space.
        binding.privatePicturesCount.setVisibility(View.INVISIBLE);
        binding.publicPicturesCount.setText(publicPhotosCount + " public pictures");
        mPhotosAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the action for the progress dialog's cancel button. On the UI thread it empties the
     * queue and leaves a single empty entry, clears uploadInProgress, cancels every request in the
     * Volley queue (the filter accepts all of them, not only uploads), hides the dialog and
     * redraws the list from the cached profile.
     */
    public Runnable getCancelRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // cancel all requests
                MyPhotosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyPhotosActivity.selectedPhotos.clear();
                        // The empty entry means a delayed upload step that is already scheduled
                        // still finds a non-empty queue and takes the branch that removes the head
                        // without sending a request.
                        MyPhotosActivity.selectedPhotos.add("");
                        MyPhotosActivity.this.uploadInProgress = false;
                        mWebHelper.getVolley().cancelAll(new RequestQueue.RequestFilter() {
                            @Override
                            public boolean apply(Request<?> request) {
                                return true;
                            }
                        });
                        Utils.hideLoadingProgress(mContext);
                        loadImagesList();
                    }
                });
            }
        };
    }

    /**
     * Opens the multi-select gallery picker only once both storage checks pass; when
     * checkForPermissions returns false nothing starts here, and onPermissionsGranted can call
     * this again for the storage code. The limit is the room left under 35, so 20 public plus 10
     * private photos allow 5 more; picks come back in onActivityResult under
     * REQUEST_CODE_FROM_GALLERY.
     */
    public void uploadPhotos() {
        if (checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ImagePicker.create(this)
                        .returnAfterFirst(false)
                        .folderMode(true)
                        .folderTitle("Select folder")
                        .imageTitle("Tap to select")
                        .multi()
                        .limit(35 - SettingsHelper.settings.tokenReg.userProfile.photoGal.size() - SettingsHelper.settings.tokenReg.userProfile.photoGalP.size()) // remaining slots up to 35
                        .showCamera(false)
                        .theme(R.style.ImagePickerTheme)
                        .enableLog(false)
                        .start(REQUEST_CODE_FROM_GALLERY);
            }
        }
    }

    /**
     * A new module is created for each shot and its intent launched for RC_REQUEST_CAMERA; any
     * exception while building or launching the intent is swallowed, so nothing happens and no
     * message is shown.
     */
    public void uploadPhotosFromCamera() {
        if (checkForPermissions(CAMERA_PERMISSION, Manifest.permission.CAMERA)) {
            cameraModule = new DefaultCameraModule();
            try {
                Intent intent = cameraModule.getCameraIntent(mContext);
                startActivityForResult(intent, RC_REQUEST_CAMERA);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Resumes the action that was waiting for a permission: the camera code always reopens the
        // camera, while the storage code looks at currentTitle because device and Facebook picks
        // share it.
        if (requestCode == CAMERA_PERMISSION) {
            MyPhotosActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadPhotosFromCamera();
                }
            });
        }
        if (requestCode == READ_AND_WRITE_STORAGE) {
            MyPhotosActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A title other than these two does nothing, so a storage grant only resumes a
                    // pick started from one of those popup options.
                    switch (MyPhotosActivity.currentTitle) {
                        case "Get from Facebook":
                            uploadPhotosFromFacebook();
                            break;
                        case "Select from device":
                            uploadPhotos();
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the module is null when no camera shot has been
        // started.
        outState.putSerializable("cameraModule", cameraModule);
    }

    /**
     * Adds every returned item to the end of selectedPhotos and starts an upload chain on the UI
     * thread unless one is already running, in which case the running chain picks up the new
     * items. Other codes and non-OK results only reach the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FROM_GALLERY && resultCode == RESULT_OK) {
            // Gallery results are queued as local file paths.
            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
            for (Image image : images) {
                selectedPhotos.add(image.getPath());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!uploadInProgress) {
                        uploadImagesAsync();
                    }
                }
            });
        }
        if (requestCode == RC_REQUEST_CAMERA && resultCode == RESULT_OK) {
            try {
                // The module turns the camera result into images; exceptions are ignored, so a
                // missing module or a failed read adds nothing.
                cameraModule.getImage(mContext, data, new OnImageReadyListener() {
                    @Override
                    public void onImageReady(List<Image> images) {
                        for (Image image : images) {
                            selectedPhotos.add(image.getPath());
                        }
                        MyPhotosActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!uploadInProgress) {
                                    uploadImagesAsync();
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
            }
        }

        if (requestCode == RC_REQUEST_FACEBOOK && resultCode == RESULT_OK) {
            FacebookPhoto[] resultPhotos = FacebookPhotoPicker.getResultPhotos(data);
            for (FacebookPhoto image : resultPhotos) {
                // Facebook picks are queued as full-size URLs; one start request is posted per
                // photo, but only the first to run starts a chain, because uploadImagesAsync sets
                // uploadInProgress at once.
                selectedPhotos.add(image.getFullURL().toString());
                MyPhotosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!uploadInProgress) {
                            uploadImagesAsync();
                        }
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Processes the queue one entry per step. The first call of a chain sets uploadInProgress and
     * opens a cancellable progress dialog with the number of files left. Each step runs on a
     * Handler after 10 ms, uploads the head entry, removes it whether the request succeeds or
     * fails, asks for a user reload and calls itself again. When the queue is found empty it
     * clears the flag and closes the dialog, which ends the chain.
     */
    public void uploadImagesAsync() {
        if (!uploadInProgress) {
            uploadInProgress = true;
            Utils.showLoadingProgress(mContext, selectedPhotos.size() + " files left", "0%", false, getCancelRunnable());
        }
        if (selectedPhotos.size() > 0) {
            // Created on the calling thread; every call shown here comes from the UI thread, so
            // the delayed step runs there too.
            android.os.Handler mainHandler = new android.os.Handler();
            mainHandler.postDelayed(new Runnable() {
                public void run() {
                    // Checked again because cancel may have emptied the queue during the 10 ms
                    // delay.
                    if (selectedPhotos.size() > 0) {
                        if (selectedPhotos.get(0).length() > 0) {
                            // The last argument is this activity, which implements the multipart
                            // progress listener interface that transferred belongs to.
                            mWebHelper.apiUploadImage(selectedPhotos.get(0), new WebHelper.ProcessResponse<Object>() {
                                @Override
                                public void onSuccess(ApiResponseModel<Object> response) {
                                    try {
                                        // Removal is wrapped because cancel may already have
                                        // emptied the list; the sent entry is dropped and never
                                        // retried.
                                        selectedPhotos.remove(0);
                                    } catch (Exception e) {

                                    }
                                    MyPhotosActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The reload and the next step start together:
                                            // uploadImagesAsync is called right after
                                            // baseApiReloadUser returns, not from its callback, so
                                            // the list refresh and the next upload can overlap.
                                            baseApiReloadUser(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MyPhotosActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadImagesList();
                                                            if (mPhotosAdapter.getItemCount() > 0) {
                                                                binding.photosRecyclerview.smoothScrollToPosition(mPhotosAdapter.getItemCount() - 1);
                                                            }
                                                            setupStepContainer();
                                                        }
                                                    });
                                                }
                                            });
                                            uploadImagesAsync();
                                        }
                                    });

                                }

                                @Override
                                public void onError(ApiResponseModel<Object> response) {
                                    try {
                                        selectedPhotos.remove(0);
                                    } catch (Exception e) {

                                    }
                                    MyPhotosActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseApiReloadUser(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MyPhotosActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadImagesList();
                                                            if (mPhotosAdapter.getItemCount() > 0) {
                                                                binding.photosRecyclerview.smoothScrollToPosition(mPhotosAdapter.getItemCount() - 1);
                                                            }
                                                            setupStepContainer();
                                                        }
                                                    });
                                                }
                                            });
                                            uploadImagesAsync();
                                        }
                                    });

                                }
                            }, new TypeToken<ApiResponseModel<Object>>() {
                            }.getType(), MyPhotosActivity.this);
                        } else {
                            // An empty entry, such as the one left by cancel, is removed without a
                            // request, yet still triggers a reload and the next step.
                            try {
                                selectedPhotos.remove(0);
                            } catch (Exception e) {

                            }

                            MyPhotosActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    baseApiReloadUser(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                MyPhotosActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            loadImagesList();
                                                            if (mPhotosAdapter.getItemCount() > 0) {
                                                                binding.photosRecyclerview.smoothScrollToPosition(mPhotosAdapter.getItemCount() - 1);
                                                            }
                                                            setupStepContainer();
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    uploadImagesAsync();
                                }
                            });
                        }
                    }
                }
            }, 10);
        } else {
            // Reached when the queue is empty at the time of the call; apart from cancel, this is
            // where a chain ends.
            MyPhotosActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadInProgress = false;
                    // complete
                    Utils.hideLoadingProgress(mContext);
                }
            });
        }
    }

    @Override
    public void transferred(long transferred, int progress) {
        MyPhotosActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showLoadingProgress(mContext, selectedPhotos.size() + (selectedPhotos.size() == 1 ? " file left" : " files left"), progress + "%", true, getCancelRunnable());
            }
        });
    }

    @Override
    public void userClicked(View view, int position, PhotoModel photoModel) {
        // The placeholder has an empty URL and opens nothing; real photos open the large variant
        // by swapping /small/ for /big/ in the URL.
        if (photoModel.photoUrl.length() > 0) {
            FullScreenControlView.displayFullscreenImage(view.getContext(), photoModel.photoUrl.replace("/small/", "/big/"));
        }
    }

    @Override
    public void userEditClicked(View view, int position, PhotoModel photoModel) {
        List<String> options = new ArrayList<>();
        if (!photoModel.isProfile) {
            options.add("Make profile picture");
        }
        options.add("Delete picture");
        currentImage = photoModel;
        Utils.showListPopup(mContext, view, options.toArray(new String[options.size()]), MyPhotosActivity.this);
    }


    @Override
    public void addPhotoClicked(View view) {
        if (SettingsHelper.settings.tokenReg.userProfile.photoGal.size() + SettingsHelper.settings.tokenReg.userProfile.photoGalP.size() < 35) {
            List<String> options = new ArrayList<>();
            options.add("Select from device");
            options.add("Take with camera");
            Utils.showListPopup(mContext, view, options.toArray(new String[options.size()]), MyPhotosActivity.this);
        } else {
            MessagesHelper.showMessage(mContext, "My Pictures", "Maximum 35 images are allowed!", null);
        }
    }

    @Override
    public void dismiss() {

    }

    /**
     * Shows a blocking progress and asks the server to make the image the profile photo; on
     * success it reloads the user, then hides the progress on the UI thread and rebuilds the list
     * so the profile flag follows the reloaded profile. On error only the progress is hidden and
     * the list stays as it was.
     */
    public void makeProfilePicture(final String imageId) {
        Utils.showLoadingProgress(mContext);
        mWebHelper.apiImageMakeProfile(imageId, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                baseApiReloadUser(new Runnable() {
                    @Override
                    public void run() {
                        MyPhotosActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.hideLoadingProgress(mContext);
                                loadImagesList();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    /**
     * Same flow as makeProfilePicture with the delete call; the photo leaves the list only once
     * the reloaded profile no longer contains it.
     */
    public void deletePicture(final String imageId) {
        Utils.showLoadingProgress(mContext);
        mWebHelper.apiImageDelete(imageId, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                baseApiReloadUser(new Runnable() {
                    @Override
                    public void run() {
                        MyPhotosActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.hideLoadingProgress(mContext);
                                loadImagesList();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    /**
     * Same reload-then-rebuild flow with the make-private call; the reloaded profile decides which
     * part of the list the photo appears in.
     */
    public void makePrivatePicture(final String imageId) {
        Utils.showLoadingProgress(mContext);
        mWebHelper.apiImageMakePrivate(imageId, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                baseApiReloadUser(new Runnable() {
                    @Override
                    public void run() {
                        MyPhotosActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.hideLoadingProgress(mContext);
                                loadImagesList();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }


    /**
     * Same flow with the make-public call; on success the list is rebuilt from the reloaded
     * profile.
     */
    public void makePublicPicture(final String imageId) {
        Utils.showLoadingProgress(mContext);
        mWebHelper.apiImageMakePublic(imageId, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                baseApiReloadUser(new Runnable() {
                    @Override
                    public void run() {
                        MyPhotosActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.hideLoadingProgress(mContext);
                                loadImagesList();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }


    /**
     * Opens the Facebook picker after both storage checks pass, under the same storage code as the
     * device picker; its result arrives as RC_REQUEST_FACEBOOK.
     */
    public void uploadPhotosFromFacebook() {
        if (checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(mContext, FacebookPickActivity.class);
                startActivityForResult(intent, RC_REQUEST_FACEBOOK);
            }
        }
    }

    @Override
    public void itemClick(View view, int position, String title) {
        // Stored before dispatching so a permission prompt triggered below can resume the same
        // choice in onPermissionsGranted.
        currentTitle = title;
        switch (title) {

            case "Make profile picture":
                makeProfilePicture(currentImage.id);
                break;
            case "Delete picture":
                deletePicture(currentImage.id);
                break;
            case "Make public":
                makePublicPicture(currentImage.id);
                break;
            case "Take with camera":
                uploadPhotosFromCamera();
                break;
            case "Select from device":
                uploadPhotos();
                break;
            case "Get from Facebook":
                uploadPhotosFromFacebook();
                break;
        }
    }
}
