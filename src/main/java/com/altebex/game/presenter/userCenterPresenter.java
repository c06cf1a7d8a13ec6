/*
 * Backs the user center: reading the profile, applying for a new nickname and uploading a new
 * avatar. Results share the inherited liveData with tag 1 for the nickname, 2 for the avatar and 3
 * for the profile. The nickname and avatar calls also send error messages with their tags, while a
 * failed profile read sends nothing.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.prisatra.game.bean.UserCenter;
import com.garrario.library.event.LiveDataBus;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.utils.MMkvUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class userCenterPresenter extends BasePresenter {


    public userCenterPresenter(Activity mContext) {
        super(mContext);
    }


    public void getUserInfo() {
        HttpModule.getInstance().getUserInfo(new HashMap<>(),
                new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<UserCenter> baseResult) {
                        // Stores and broadcasts the user only on success, saving before the bus
                        // signal; the result is still forwarded with tag 3.
                        if(baseResult.isOk()){
                            MMkvUtils.saveUserCenter(baseResult.getData());
                            LiveDataBus.get().with("up_data_center_info").setValue("");
                        }
                        liveData.setValue(baseResult.setNum(3));
                    }

                    @Override
                    public void onErrorListener(String msg) {

                    }
                });
    }

    /**
     * Sends the requested name as the form field "nickname"; the outcome comes back on tag 1.
     */
    public void userNickApply(String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        HttpModule.getInstance().userNickApply(map,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult baseResult) {
                        liveData.setValue(baseResult.setNum(1));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(1));
                    }
                });
    }

    /**
     * The file is sent as the multipart form field
     * "upload_user_icon" under its own file name.
     */
    public void userIconApply(String filePath) {
        // The path is not checked here; the RequestBody reads the file only when the request is
        // written.
        File file = new File(filePath);
        // The body is labelled as generic binary data rather than as an image type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Number 2 tags both outcomes of the upload.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_user_icon", file.getName(), requestFile);
        // The empty map carries no other fields; the avatar travels only as the multipart part.
        HttpModule.getInstance().userIconApply(new HashMap<>(), body,
                new BaseResultObserver<BaseResult>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult baseResult) {
                        liveData.setValue(baseResult.setNum(2));
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        liveData.setValue(new BaseResult(msg).setNum(2));
                    }
                });

    }

}
