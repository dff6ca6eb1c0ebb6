/*
 * Shows the signed-in user's profile settings and lets them edit their name, mobile number,
 * address and profile photo. On every resume the activity either sends the user to the signed-out
 * settings screen or asks ProfileUseCase for the user. The camera, gallery and profile use cases
 * report back through the CameraView, GalleryView and EditProfileView callbacks. Each successful
 * profile callback stores the returned User as JSON through UserUseCase and reruns initialize to
 * redraw the views. The photo flow runs from showProfilePhotoDialog through the permission check,
 * the camera or gallery activity and onActivityResult, and ends in loadImage. The use cases are
 * bound in onCreate and unbound in onDestroy.
 */
package com.dalvevik.android.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvevik.android.DalveVikBase;
import com.dalvevik.android.R;
import com.dalvevik.android.dialogs.EditProfileDialog;
import com.dalvevik.android.dialogs.EditProfileDialogFragment;
import com.dalvevik.android.dialogs.EditProfileDialogTwo;
import com.dalvevik.android.dialogs.EditRequiredProfileDialogFragment;
import com.dalvevik.android.models.user.UserEntity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.user.User;
import com.dalvevik.android.usecase.CameraUseCase;
import com.dalvevik.android.usecase.GalleryUseCase;
import com.dalvevik.android.usecase.ProfileUseCase;
import com.dalvevik.android.usecase.UserUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.utils.ImageLoader;
import com.dalvevik.android.utils.ModelUtil;
import com.dalvevik.android.utils.NavigationUtils;
import com.dalvevik.android.views.CameraView;
import com.dalvevik.android.views.EditProfileView;
import com.dalvevik.android.views.GalleryView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsLoggedInActivity extends BaseActivity implements CameraView, GalleryView, EditProfileView {

    @BindView(R.id.userImageView)
    CircleImageView mUserImageView;
    @BindView(R.id.fullNameTextView)
    TextView mFullNameTextView;
    @BindView(R.id.mobileNumberTextView)
    TextView mMobileNumberTextView;
    @BindView(R.id.addressTextView)
    TextView mAddressTextView;
    @BindView(R.id.changePasswordLinearLayout)
    LinearLayout mChangePasswordLinearLayout;
    @BindView(R.id.versionNameTextView)
    TextView mVersionNameTextView;

    /**
     * Used as the log tag and as the fragment tag for every edit dialog shown here.
     */
    private static String TAG = SettingsLoggedInActivity.class.getSimpleName();

    private CameraUseCase mCameraUseCase;
    private GalleryUseCase mGalleryUseCase;

    /**
     * Reassigned on each initialize call; the edit dialogs and loadImage read the names, address
     * and number from it, so they use the values from the last refresh.
     */
    private User mUser;
    private ProfileUseCase mProfileUseCase;

    /**
     * Camera output location, set in openCamera and passed to CameraUseCase when the capture
     * result arrives; it is written to the saved state and restored in onCreate, so it survives
     * the activity being recreated while the camera app is in front.
     */
    private Uri mFileUri;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsLoggedInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DalveVikBase.setTextViewFontSize(mContext);

        // A null bundle means a fresh start, so mFileUri stays null until openCamera sets it.
        if (savedInstanceState != null) {
            mFileUri = savedInstanceState.getParcelable("file_uri");
        }

        // The use cases are created here, before onResume can call mProfileUseCase.getUser, which
        // the activity lifecycle always runs after onCreate.
        initUseCase();
        initialize();
    }

    private void initUseCase() {
        mCameraUseCase = new CameraUseCase(mContext);
        mGalleryUseCase = new GalleryUseCase(mContext);
        mProfileUseCase = new ProfileUseCase();

        // Binding registers this activity as the target of each use case's callbacks; the matching
        // unbindView calls are in onDestroy.
        mCameraUseCase.bindView(this);
        mGalleryUseCase.bindView(this);
        mProfileUseCase.bindView(this);
    }

    /**
     * Reloads mUser and fills the views from it; a NullPointerException from a null user or field
     * is caught and logged, leaving the views as they were.
     */
    private void initialize() {

        try {
            mUser = UserFunction.getUser();

            // Accounts flagged by getSns_account get no change-password row.
            if (mUser.getSns_account()) {
                mChangePasswordLinearLayout.setVisibility(View.GONE);
            } else {
                mChangePasswordLinearLayout.setVisibility(View.VISIBLE);
            }

            ImageLoader.loadProfilePicture(mContext, mUserImageView, mUser.avatar_url);
            mFullNameTextView.setText(GeneralUtils.capitalize(mUser.getFullName()));
            mMobileNumberTextView.setText(GeneralUtils.capitalize(mUser.getContactNumber()));

            // A null address leaves the text view's current text in place instead of clearing it.
            if (mUser.getMainAddress() != null) {
                mAddressTextView.setText(GeneralUtils.capitalize(mUser.getMainAddress()));
            }

            mVersionNameTextView.setText("Version 1.0.41");

            Log.i(TAG, "initialize: " + mUser.getFullName() + " " + mUser.getContactNumber() + " " + mUser.getMainAddress() + " " + mUser.avatar_url);

        } catch (NullPointerException npe) {
            Log.e(SettingsLoggedInActivity.class.getSimpleName(), "initialize: ", npe);
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_settings_logged_in;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action-bar up arrow acts as back; the call still falls through to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return to the foreground: without a session the signed-out screen
        // replaces this one, otherwise the user is fetched again and onGetUser stores it and
        // redraws.
        if (!UserFunction.isLoggedIn(mContext)) {
            startActivity(SettingsNotLoggedInActivity.newIntent(mContext));
            finish();
        } else {
            mProfileUseCase.getUser(mContext);
        }
    }

    @OnClick({
            R.id.profilePhotoRelativeLayout,
            R.id.fullNameTextView,
            R.id.tutorialLinearLayout,
            R.id.faqLinearLayout,
            R.id.changePasswordLinearLayout,
            R.id.termsOfUseLinearLayout,
            R.id.logoutLinearLayout,
            R.id.mobileNumberTextView,
            R.id.privacyPolicyLinearLayout,
            R.id.addressTextView,
    })
    public void onClick(View view) {
        // Profile fields open edit dialogs, info rows open their activities, and logout only calls
        // UserFunction.logout without navigating or finishing here.
        switch (view.getId()) {
            case R.id.profilePhotoRelativeLayout:
                showProfilePhotoDialog();
                break;
            case R.id.fullNameTextView:
                showUpdateNameDialog();
                break;

            case R.id.mobileNumberTextView:
                showUpdateMobileDialog();
                break;

            case R.id.addressTextView:
                showUpdateAddressDialog();
                break;
            case R.id.tutorialLinearLayout:
                startActivity(TutorialActivity.newIntent(mContext));
                break;
            case R.id.faqLinearLayout:
                startActivity(FAQActivity.newIntent(mContext));
                break;
            case R.id.privacyPolicyLinearLayout:
                startActivity(PrivacyPolicyActivity.newIntent(mContext));
                break;
            case R.id.changePasswordLinearLayout:
                startActivity(ChangePasswordActivity.newIntent(mContext));
                break;
            case R.id.termsOfUseLinearLayout:
                startActivity(TermsOfUseActivity.newIntent(mContext));
                break;
            case R.id.logoutLinearLayout:
                UserFunction.logout(mContext);
                break;
        }

    }

    /**
     * Only first and last name are edited here; the stored address and the number currently shown
     * are resent so the update carries all four fields.
     */
    private void showUpdateNameDialog() {
        final EditProfileDialogTwo mEditProfileDialogTwo = EditProfileDialogTwo.build(
                "Save",
                "Cancel"
        );

        mEditProfileDialogTwo.setPositiveButtonListener(new EditRequiredProfileDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked(String fname, String lname, String address, String number) {

                // Both names must be non-empty; the dialog is dismissed only after a valid save,
                // so on a toast it stays open for correction.
                if (!fname.isEmpty() && !lname.isEmpty()) {
                    mProfileUseCase.changeName(mContext, fname, lname, mUser.getMainAddress(), mMobileNumberTextView.getText().toString());
                    mEditProfileDialogTwo.dismiss();
                } else {
                    Toast.makeText(mContext, "First name and last name are required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEditProfileDialogTwo.show(getSupportFragmentManager(), TAG);
    }

    private void showUpdateMobileDialog() {

        final EditProfileDialog mEditProfileDialogNumber = EditProfileDialog.build(
                "Edit Number",
                "Number",
                "Save",
                "Cancel");

        mEditProfileDialogNumber.setPositiveButtonListener(new EditProfileDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked(String value) {
                Log.i(TAG, "onPositiveButtonClicked: " + value);
                if (!value.isEmpty()) {
                    // Only the length of the entered text is checked, 9 to 11 characters
                    // inclusive: "091234567" (9) is sent, "12345678" (8) and "123456789012" (12)
                    // get the toast.
                    if (value.length() < 9 || value.length() > 11) {
                        Toast.makeText(mContext, "Invalid mobile number", Toast.LENGTH_SHORT).show();
                    } else {
                        // Names and address come from mUser and only the number is new, so the
                        // request carries all four fields.
                        mProfileUseCase.changeNumber(mContext, mUser.person.data.firstName, mUser.person.data.lastName, mUser.getMainAddress(), value);
                        mEditProfileDialogNumber.dismiss();
                    }
                } else {
                    Toast.makeText(mContext, "Number is required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEditProfileDialogNumber.show(getSupportFragmentManager(), TAG);
    }

    private void showUpdateAddressDialog() {

        final EditProfileDialog mEditProfileDialogAddress = EditProfileDialog.build(
                "Edit Address",
                "Address",
                "Save",
                "Cancel"
        );

        mEditProfileDialogAddress.setPositiveButtonListener(new EditProfileDialogFragment.PositiveButtonListener() {
            @Override
            public void onPositiveButtonClicked(String value) {
                if (!value.isEmpty()) {
                    // The number is read from the text view, which holds the capitalized contact
                    // number set in initialize.
                    mProfileUseCase.changeAddress(mContext, mUser.person.data.firstName, mUser.person.data.lastName, value, mMobileNumberTextView.getText().toString());
                    mEditProfileDialogAddress.dismiss();
                } else {
                    Toast.makeText(mContext, "Address is required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEditProfileDialogAddress.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so the use cases may call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Persists the returned user as JSON keyed by its id, then initialize redraws the views; the
     * three other success callbacks below follow the same steps with their own toast.
     */
    @Override
    public void onChangeFullNameSuccess(User user) {
        Toast.makeText(mContext, "Success", Toast.LENGTH_SHORT).show();
        String jsonObject = ModelUtil.toJsonString(user);
        UserUseCase.saveUser(new UserEntity(user.id, jsonObject));
        initialize();
    }

    @Override
    public void onChangeMobileSuccess(User user) {
        Toast.makeText(mContext, "Change mobile success", Toast.LENGTH_SHORT).show();
        String jsonObject = ModelUtil.toJsonString(user);
        UserUseCase.saveUser(new UserEntity(user.id, jsonObject));
        initialize();
    }

    @Override
    public void onChangeAddressSuccess(User user) {
        Toast.makeText(mContext, "Change address success", Toast.LENGTH_SHORT).show();
        String jsonObject = ModelUtil.toJsonString(user);
        UserUseCase.saveUser(new UserEntity(user.id, jsonObject));
        initialize();
    }

    @Override
    public void onChangeProfilePictureSuccess(User user) {
        Toast.makeText(mContext, "Photo upload success", Toast.LENGTH_SHORT).show();
        String jsonObject = ModelUtil.toJsonString(user);
        UserUseCase.saveUser(new UserEntity(user.id, jsonObject));
        initialize();
    }

    @Override
    public void onError(@Nullable String tag, String errorMessage) {

    }

    @Override
    public void onChangeRequiredProfileSuccess(User user) {

    }

    /**
     * Same store-and-refresh as the success callbacks but without a toast, since it runs on every
     * resume.
     */
    @Override
    public void onGetUser(User user) {
        String jsonObject = ModelUtil.toJsonString(user);
        UserUseCase.saveUser(new UserEntity(user.id, jsonObject));
        initialize();
    }

    /**
     * Shows the chosen image at once, then hands its path with the current name, address and
     * contact number to convertToBase64String; the result comes back through
     * onChangeProfilePictureSuccess.
     */
    @Override
    public void loadImage(String imagePath) {
        ImageLoader.loadProfilePicture(mContext, mUserImageView, imagePath);
        mProfileUseCase.convertToBase64String(mContext, imagePath, mUser.person.data.firstName, mUser.person.data.lastName, mUser.getMainAddress(), mUser.getContactNumber());
    }

    @Override
    public void openCamera(Uri uri) {
        // Stored before starting the camera so the result handler knows where the image was
        // written.
        mFileUri = uri;
        NavigationUtils.startCameraActivity(this, mFileUri, CameraUseCase.REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == CameraUseCase.REQUEST_IMAGE_CAPTURE) {
            // The URI given to the camera is used rather than the result intent, since the image
            // was written to that location.
            mCameraUseCase.handleResult(requestCode, resultCode, mFileUri);
        }

        // Both gallery request codes go to the same handler, matching the two launch paths in
        // openGallery.
        if (requestCode == GalleryUseCase.REQUEST_IMAGE_GALLERY || requestCode == GalleryUseCase.REQUEST_IMAGE_GALLERY_KITKAT) {
            mGalleryUseCase.handleResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void permissionGranted(int requestCode) {
        // The request codes set in showProfilePhotoDialog decide whether the camera or the gallery
        // opens.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA_AND_STORAGE) {
            mCameraUseCase.captureImage();
        } else if (requestCode == REQUEST_CODE_PERMISSION_STORAGE) {
            mGalleryUseCase.openGallery();
        }
    }

    @Override
    public void openGallery(boolean isVersionAboveKitkat) {
        // The request code chosen here is what onActivityResult matches to route the result to
        // GalleryUseCase.
        if (isVersionAboveKitkat) {
            NavigationUtils.startGalleryActivityKitkat(this, GalleryUseCase.REQUEST_IMAGE_GALLERY_KITKAT);
        } else {
            NavigationUtils.startGalleryActivity(this, GalleryUseCase.REQUEST_IMAGE_GALLERY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", mFileUri);
    }

    public void showProfilePhotoDialog() {
        // Item index 0 is the camera and needs camera and storage permissions; index 1 is the
        // gallery and needs read storage only.
        String[] photoOptions = {"Take picture", "Choose from gallery"};
        AlertDialog.Builder sourceDialog = new AlertDialog.Builder(mContext)
                .setItems(photoOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    checkForPermissions(REQUEST_CODE_PERMISSION_CAMERA_AND_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                break;

                            case 1:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    checkForPermissions(REQUEST_CODE_PERMISSION_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setTitle("Upload photo");

        sourceDialog.create().show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the callbacks bound in initUseCase, so results arriving after destruction are
        // not delivered to this activity.
        mCameraUseCase.unbindView();
        mGalleryUseCase.unbindView();
        mProfileUseCase.unbindView();
    }
}
