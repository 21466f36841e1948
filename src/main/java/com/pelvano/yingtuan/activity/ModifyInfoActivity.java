/*
 * Lets the user change their avatar and display name. onCreate reads the stored user from
 * UserInfoDB, or fetches and saves it, then showUser fills the views and seeds imageUrl with the
 * current avatar URL. Tapping the avatar opens CropImagePW; onActivityResult sends request codes 1
 * and 2 into a square crop that returns with code 4, and uploadImage writes that bitmap as a PNG
 * to CropImagePW.path, uploads it, and replaces imageUrl with the returned URL. submit needs a
 * non-empty imageUrl and name, sends both, and only after the server accepts them writes them to
 * UserInfoDB and closes.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.popwindow.CropImagePW;
import com.pelvano.utils.ImagePath;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.db.UserInfoDB;
import com.pelvano.yingtuan.model.UserInfo;
import com.pelvano.yingtuan.response.LoginResponse;
import com.pelvano.yingtuan.response.ResourcesUrlResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@ContentView(R.layout.ac_modify_info)
public class ModifyInfoActivity extends BaseActivity {

    @ViewInject(R.id.user_logo)
    ImageView userLogo;
    @ViewInject(R.id.btn_right)
    TextView btnRight;
    @ViewInject(R.id.user_logo_bg)
    ImageView userLogoBg;
    @ViewInject(R.id.modify_name)
    EditText modifyName;
    private UserInfo userInfo;
    private Uri path;
    /**
     * Empty means no avatar URL yet; submit refuses to send while it stays empty, and showUser or
     * a successful upload fills it.
     */
    private String imageUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        PushAgent.getInstance(context).onAppStart();

        btnRight.setText("保存");
        btnRight.setVisibility(View.VISIBLE);
        userInfo = UserInfoDB.getInstance(context).getUserInfo(userId);

        ViewGroup.LayoutParams para = userLogo.getLayoutParams();
        // The avatar and its background share this one params object, so both get the same square
        // side; for example W = 1080 gives 1080 * 0.14814815 ≈ 160 px.
        para.height = (int) (W * 0.14814815f);
        para.width = (int) (W * 0.14814815f);
        userLogo.setLayoutParams(para);
        userLogoBg.setLayoutParams(para);
        // The local user row is written only by the wallet; without it the user is fetched first.
        if (userInfo == null) fetchUser(); else showUser();
    }

    private void showUser() {
        // Seeding imageUrl from the stored user lets the user save a new name without uploading a
        // new picture.
        imageUrl = userInfo.image;

        // An empty stored image shows the bundled default icon; anything else is loaded as a URL
        // by the shared bitmapUtils.
        if(userInfo.image.equals("")){
            userLogo.setBackgroundResource(R.drawable.user_image_ico);
        }else{
            YiMiApplication.bitmapUtils.display(userLogo, userInfo.image);
        }
        modifyName.setText(userInfo.realName);
        // Moves the caret to the end of the prefilled name so typing appends to it.
        modifyName.setSelection(modifyName.getText().length());
    }

    @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

    @OnClick(R.id.user_logo)
    void image(View v){
        new CropImagePW(this, v);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		// A cancelled or failed pick or crop leaves imageUrl and the avatar unchanged.
    		if(resultCode != RESULT_OK){
    			return;
    		}
        switch (requestCode) {
            case 1:
                // Code 1 reads the image from the fixed file at CropImagePW.path; path keeps that
                // Uri.
                path = Uri.fromFile(new File(CropImagePW.path));
                startPhotoZoom(path);
                break;
            case 2:
                startPhotoZoom(data.getData());
                break;
            case 4:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The crop was started with return-data true, so the cropped bitmap comes back
                    // inline under the "data" key.
                    Bitmap bitmap = extras.getParcelable("data");
                    uploadImage(bitmap);
                } else {
                    SCToastUtil.showToast(context, "获取图片失败");
                }
            default:
                break;
        }
    }


    private void startPhotoZoom(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // From KitKat on, the Uri is resolved to a file path by ImagePath.getPath and passed
            // to the crop as a file Uri; older versions pass the Uri unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String url = ImagePath.getPath(context, uri);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
            intent.putExtra("crop", "true");
            // Aspect 1:1 with 240 x 240 output gives a square avatar.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 240);
            intent.putExtra("outputY", 240);
            intent.putExtra("return-data", true);
            // Request code 4 routes the crop result to the upload branch in onActivityResult.
            startActivityForResult(intent, 4);
        }
    }

    private void uploadImage(final Bitmap bitmap) {
        // The cropped bitmap overwrites the same file at CropImagePW.path; PNG is lossless, so the
        // quality of 100 has no effect.
        File file = new File(CropImagePW.path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(baos.toByteArray());
            out.close();
            baos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        startProgress(this);
        CollectionHelper.getInstance().getManagerDao().uploadImage(1, 1, file, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    // Only what == 1 counts as success; on other codes the dialog is closed and
                    // the old avatar and imageUrl stay.
                    case 1:
                        ResourcesUrlResponse response = (ResourcesUrlResponse) msg.obj;
                        // The view shows the local bitmap, while imageUrl keeps the server URL
                        // that submit will send.
                        userLogo.setImageBitmap(bitmap);
                        imageUrl = response.result;
                        break;
                }
            }
        });
    }

    private void fetchUser() {
        CollectionHelper.getInstance().getManagerDao().getUser(userId, sessionId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On failure userInfo stays null and the views stay empty.
                if (msg.what != 1) return;
                userInfo = ((LoginResponse) msg.obj).result;
                // Saving the fetched user lets the next opening of this screen read it locally
                // instead of fetching it.
                UserInfoDB.getInstance(context).saveUserInfo(userInfo);
                showUser();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void submit(View v){
        // The avatar is checked before the name, so with both missing only the avatar message
        // appears.
        if(imageUrl.length() == 0){
            SCToastUtil.showToast(context, "请上传头像");
            return;
        }
        if(modifyName.getText().toString().length() == 0){
            SCToastUtil.showToast(context, "请填写昵称");
            return;
        }
        startProgress(this);
        CollectionHelper.getInstance().getManagerDao().updateUserImage(userId, sessionId, imageUrl,
            modifyName.getText().toString(), new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        SCToastUtil.showToast(context, "资料更新成功");
                        // The local copy is changed only after the server confirms, so a failed
                        // save leaves the database as it was.
                        UserInfoDB.getInstance(context).updateImage(userId, imageUrl);
                        UserInfoDB.getInstance(context).updateName(userId,modifyName.getText().toString());
                        finish();
                        break;
                }
            }
        });
    }
}
