/*
 * Shows and edits the logged-in user's profile. Name, nickname, avatar, mobile and real-name
 * status are read from the UserCenter cached by MMkvUtils. Taps open the password, certification
 * and phone-binding screens, or send a nickname or avatar change through userCenterPresenter,
 * whose replies come back through one LiveObserver keyed by result number. A new avatar goes
 * through a chain of activity results: a gallery pick (request 1) or a camera shot (request 2) is
 * passed to cropPicture, and the crop result (request 1001) is shown and then uploaded.
 */
package com.altebex.game.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.qiyukf.unicorn.api.Unicorn;
import com.altebex.game.R;
import com.prisatra.game.activity.AuthLoginActivity;
import com.prisatra.game.activity.CertificationActivity;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.altebex.game.permission.PermissionActivity;
import com.altebex.game.pop.SelecteChangeUserIcoPop;
import com.altebex.game.presenter.userCenterPresenter;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.utils.MMkvUtils;
import com.garrario.library.view.round.RoundTextView;
import com.zqhy.sdk.db.SdkManager;

import java.io.File;
import java.util.List;

public class UserCenterActivity extends BaseTitleActivity<userCenterPresenter> implements View.OnClickListener {

    private TextView mTvUsername, mTvMobile, mTvAuthentication, mTvUserNickname;
    private ImageView mIvUserIcon;
    private LinearLayout mLinChangePass;
    private RoundTextView mTvLogout;

    /**
     * Users who are not logged in are sent to AuthLoginActivity instead, so this screen opens only
     * with a saved login.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, UserCenterActivity.class));
        } else {
            AuthLoginActivity.toActivity(context);
        }

    }

    @Override
    public userCenterPresenter getPersenter() {
        return new userCenterPresenter(mActivity);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mTvUsername = findViewById(R.id.tv_username);
        mTvUserNickname = findViewById(R.id.tv_user_nickname);
        mIvUserIcon = findViewById(R.id.iv_user_icon);
        mTvMobile = findViewById(R.id.tv_mobile);
        mTvAuthentication = findViewById(R.id.tv_authentication);
        mLinChangePass = findViewById(R.id.lin_change_pass);
        mTvLogout = findViewById(R.id.tv_logout);


        // All of the clickable views share this activity's onClick, which branches on the view id.
        mLinChangePass.setOnClickListener(this::onClick);
        mTvAuthentication.setOnClickListener(this::onClick);
        mTvMobile.setOnClickListener(this::onClick);
        mTvLogout.setOnClickListener(this::onClick);
        mTvUserNickname.setOnClickListener(this::onClick);
        findViewById(R.id.lin_user_icon_apply).setOnClickListener(this::onClick);

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                // Replies are told apart by getNum(). Numbers 1 and 2 show either a success toast
                // or the server's message, and a successful 2 also asks the presenter for fresh
                // user info. Number 3 redraws from the cached UserCenter.
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("提交成功");
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("提交成功");
                        mPersenter.getUserInfo();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 3) {
                    loadUserInfo();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Fills the views straight from the cache, without waiting for a server reply.
        loadUserInfo();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_user_center;
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        return "个人资料";
    }

    private void loadUserInfo() {
        // With no cached UserCenter the method returns without touching the views, so they keep
        // their layout defaults.
        if (MMkvUtils.getUserCenter() != null) {
            UserCenter userCenter = MMkvUtils.getUserCenter();
            mTvUsername.setText(userCenter.getUsername());
            mTvUserNickname.setText(userCenter.getUser_nickname());
            // An empty icon URL shows the default image directly; otherwise Glide loads a circular
            // image and uses the same default as its placeholder.
            if (TextUtils.isEmpty(userCenter.getUser_icon())) {
                mIvUserIcon.setImageResource(R.mipmap.icon_user_login);
            } else {
                GlideUtils.loadCirleImg(userCenter.getUser_icon(), mIvUserIcon, R.mipmap.icon_user_login);
            }

            if (TextUtils.isEmpty(userCenter.getMobile())) {
                mTvMobile.setText("未绑定");
            } else {
                mTvMobile.setText(userCenter.getMobile());
            }

            // The identity line appears only when both the real name and the ID number are
            // present, joined by a comma, for example "name,number". If either one is empty, the
            // not-verified text is shown.
            if (!TextUtils.isEmpty(userCenter.getReal_name()) && !TextUtils.isEmpty(userCenter.getIdcard())) {
                mTvAuthentication.setText(userCenter.getReal_name() + "," + userCenter.getIdcard());
            } else {
                mTvAuthentication.setText("未认证");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_change_pass) {//修改密码
            ChangePassActivity.toActivity(mContext);
        } else if (v.getId() == R.id.tv_authentication) {//实名认证
            CertificationActivity.toActivity(mContext);
        } else if (v.getId() == R.id.tv_mobile) {//绑定手机
            BindPhoneActivity.toActivity(mContext);
        } else if (v.getId() == R.id.tv_logout) {//退出登录
            // The empty value is posted on the bus before the stored login is cleared. After that
            // come the customer-service logout and the tgid reset, and then the screen closes.
            LiveDataBus.get()
                    .with("up_data_center_info")
                    .setValue("");
            MMkvUtils.saveUserInfo(null);
            Unicorn.logout();
            IdUtils.initTgid();

            finish();
        } else if (v.getId() == R.id.tv_user_nickname) {//修改昵称
            showInputView();
        } else if (v.getId() == R.id.lin_user_icon_apply) {//修改头像
            new XPopup.Builder(mContext)
                    .asCustom(new SelecteChangeUserIcoPop(mContext, onSelecteListener))
                    .show();
        }
    }

    private void showInputView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_report, null);
        new AlertDialog.Builder(mActivity)
                .setTitle("请输入昵称")
                .setView(view)
                .setNegativeButton("确定", (dialog, which) -> {
                    EditText editText = view.findViewById(R.id.et_nickname);

                    // A blank or whitespace-only nickname shows a toast and sends nothing.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.show("请输入昵称");
                        return;
                    }

                    dialog.dismiss();

                    // The trimmed text is sent, so leading and trailing spaces never reach the
                    // server.
                    mPersenter.userNickApply(editText.getText().toString().trim());
                })
                .create()
                .show();
    }


    private SelecteChangeUserIcoPop.OnSelecteListener onSelecteListener = new SelecteChangeUserIcoPop.OnSelecteListener() {
        @Override
        public void onSelecte(int selecte) {
            // 1 picks from the gallery and 2 uses the camera; any other value does nothing.
            if (selecte == 1) {
                openTuku();
            } else if (selecte == 2) {
                openCamera();
            }
        }
    };

    private void openTuku() {
        // The gallery opens only once storage read permission is granted. On a refusal nothing
        // happens, and the permanent-denial flag is ignored.
        PermissionActivity.request(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, false,
                new PermissionActivity.PermissionCallback() {
                    @Override
                    public void over(boolean success, boolean hasPermanentDenied) {
                        if (success) {
                            SdkManager.getInstance().cacheAppTgid("tsyule");
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 1 is handled in onActivityResult, which sends the
                            // picked image to cropPicture.
                            startActivityForResult(intent, 1);
                        }
                    }
                });
    }

    private void openCamera() {
        PermissionActivity.request(mContext, new String[]{Manifest.permission.CAMERA}, false,
                new PermissionActivity.PermissionCallback() {
                    @Override
                    public void over(boolean success, boolean hasPermanentDenied) {
                        if (success) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The capture always goes to the same camera.jpg in the external
                            // cache, so each new photo replaces the one before.
                            cameraFile = new File(getExternalCacheDir(), "camera.jpg");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From Android N on, a FileProvider content URI with read
                                // permission is passed to the camera instead of a file URI. The
                                // authority, the package name plus ".fileProvider", has to match a
                                // declared provider, or getUriForFile throws.
                                Uri imageUri = FileProvider.getUriForFile(mContext,
                                        getPackageName() + ".fileProvider", cameraFile);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                            }
                            startActivityForResult(intent, 2);
                        }
                    }
                });
    }


    /**
     * Kept between launching the camera and handling its result. onActivityResult rebuilds it if
     * it is null.
     */
    private File cameraFile;
    /**
     * Set when a crop is started and read back when request 1001 returns.
     */
    private Uri cropUri = null;

    /**
     * Starts the system crop intent for a 500×500, 1:1 JPEG written to cropUri.jpg in the external
     * cache, and returns the output URI. When useFileUri is true a file URI is always used, whatever
     * the API level.
     */
    public Uri cropPicture(Uri inputUri, boolean useFileUri) {
        // When useFileUri is false, a FileProvider URI is used from Android N on and a file URI
        // before that.
        Uri outputUri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        File outputFile = new File(getExternalCacheDir(), "cropUri.jpg");
        if (useFileUri) {
            outputUri = Uri.fromFile(outputFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", outputFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                outputUri = Uri.fromFile(outputFile);
            }
        }
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        // return-data false means the crop activity writes its output to the EXTRA_OUTPUT target
        // instead of returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Read and write access to the output URI is granted to every activity that can handle the
        // crop intent, so whichever app the user picks is able to write the file.
        List<ResolveInfo> resInfoList = this.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With no crop handler installed, nothing is started, but the output URI is still returned
        // and stored.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1001);
        }
        return outputUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                // Both callers pass true, so cropUri is a file URI here.
                cropUri = cropPicture(data.getData(), true);
            }
        } else if (requestCode == 2) {
            // Only crop when the camera actually produced a picture
            if (resultCode == RESULT_OK) {
                // A screen rebuilt while the camera was up has lost the field, so the same fixed
                // cache file is named again.
                if (cameraFile == null) {
                    cameraFile = new File(getExternalCacheDir(), "camera.jpg");
                }
                Uri inputUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The camera file is sent to the crop app through the same FileProvider
                    // authority that was used for the capture.
                    inputUri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + ".fileProvider", cameraFile);
                } else {
                    inputUri = Uri.fromFile(cameraFile);
                }
                cropUri = cropPicture(inputUri, true);
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                mIvUserIcon.setImageURI(cropUri);
                // Because cropUri is a file URI, getPath() gives the cache file's path, and that
                // path is uploaded. The image view is updated before the upload reply arrives.
                mPersenter.userIconApply(new File(cropUri.getPath()).getAbsolutePath());
            }

        }
        // The base class also receives every result, including the codes this screen handles.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
