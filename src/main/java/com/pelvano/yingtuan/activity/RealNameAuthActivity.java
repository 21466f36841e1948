/*
 * Collects a real name, an ID number and three photos (card front, card back, portrait), checks
 * them, uploads the photos one after another and then submits the record. On create it loads any
 * existing record and fills the form; that record's isChecked value decides whether the commit
 * button stays and whether the final submit is an update or a new save. A tap on a photo sets
 * selectPosition to 1, 2 or 3, and the crop request and its result both read the per-slot arrays
 * at selectPosition - 1. During a commit uploadIndex walks slots 0 to 2. Cropped images are
 * written to fixed per-slot files made on create and deleted on a successful submit or when the
 * screen is destroyed.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.ImagePath;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.UserRenk;
import com.pelvano.yingtuan.response.ResourcesUrlResponse;
import com.pelvano.yingtuan.response.UserRenkResponse;
import com.pelvano.yingtuan.windows.ImagePW;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实名认证页面
 */
@ContentView(R.layout.activity_realname_auth_layout)
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * Request code of the crop screen; its result decodes the cropped file into the selected slot.
	 */
	private static final int CHOOSE_BIG_PICTURE = 5;// 大图

	@ViewInject(R.id.et_name)
	EditText mName;
	@ViewInject(R.id.et_identityNum)
	EditText mIdentityNum;
	@ViewInject(R.id.iv_positive)
	ImageView imagePositive;
	@ViewInject(R.id.iv_verso)
	ImageView imageVerso;
	@ViewInject(R.id.iv_hand)
	ImageView imageHand;
	@ViewInject(R.id.tv_status)
	TextView mStatus;
	@ViewInject(R.id.layout_head)
	LinearLayout headLaout;
	@ViewInject(R.id.layout_positive)
	LinearLayout positiveLayout;
	@ViewInject(R.id.layout_verso)
	LinearLayout versoLayout;
	@ViewInject(R.id.btn_commit)
	Button btnCommit;

	/**
	 * Set to 1 (front), 2 (back) or 3 (portrait) by onClick before the picker opens; 0 until the
	 * first tap.
	 */
	private int selectPosition = 0;
	/**
	 * Per-slot crop output files in the order front, back, portrait; uris holds their file URIs,
	 * which the crop writes to and the result reads from.
	 */
	private File[] datas = new File[3];
	private Uri[] uris = new Uri[3];
	private ImageView[] images = new ImageView[3];
	/**
	 * URLs returned by the uploads, same slot order; the submit calls send them as portrait,
	 * front, back.
	 */
	private String[] paths = new String[3];
	private LinearLayout[] imageDescLayout = new LinearLayout[3];
	/**
	 * Slot being uploaded in the chain started by clickCommit.
	 */
	private int uploadIndex = 0;
	private UserRenk authInfo;
	File file = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		imagePositive.setOnClickListener(this);
		imageVerso.setOnClickListener(this);
		imageHand.setOnClickListener(this);
		images[0] = imagePositive;
		images[1] = imageVerso;
		images[2] = imageHand;
		imageDescLayout[0] = positiveLayout;
		imageDescLayout[1] = versoLayout;
		imageDescLayout[2] = headLaout;
		// Names are the current milliseconds followed by the slot index, so a time t gives t0, t1
		// and t2, which differ even within one millisecond.
		for (int i = 0; i < datas.length; i++) {
			File file =new File(Environment.getExternalStorageDirectory()
					+ "/DCIM/Camera/", String.valueOf(
								System.currentTimeMillis()) + i + ".png");
			datas[i] = file;
			uris[i] = Uri.fromFile(file);
		}
		getAuthInfo();
	}
	
	@OnClick(R.id.btn_commit)
	void clickCommit(View v){
		if(checkValue()){
			startProgress(RealNameAuthActivity.this);
			btnCommit.setEnabled(false);
			// Every commit uploads the three slots from the first, also after a failed submit.
			uploadIndex = 0;
			upLoadImage();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The picked ID card photos are removed with the screen.
		for (File file : datas) {
			file.delete();
		}
	}
	
	/**
	 * Stops at the first failed check, shows one toast for it and returns false. The photo checks
	 * read the tag set in onActivityResult, and images shown from a loaded record get no tag, so
	 * all three must be picked again before any resubmit.
	 */
	public boolean checkValue(){
		boolean valid = false;
		if(TextUtils.isEmpty(mName.getText().toString())){
			SCToastUtil.showToast(context, "请填写真实姓名");
		}else if(TextUtils.isEmpty(mIdentityNum.getText().toString())){
			SCToastUtil.showToast(context, "请填写身份证号码");
		}else if(isInvalidIdCard()){
			SCToastUtil.showToast(context, "请填写正确的身份证号码");
		}else if(imagePositive.getTag()==null){
			SCToastUtil.showToast(context, "请选择身份证正面照片");
		}else if(imageVerso.getTag()==null){
			SCToastUtil.showToast(context, "请选择身份证反面照片");
		}else if(imageHand.getTag()==null){
			SCToastUtil.showToast(context, "请选择本人真实头像");
		}else{
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 身份证号既不符合15位也不符合18位格式时返回true
	 */
	private boolean isInvalidIdCard(){
		boolean invalid = false;
		String id = mIdentityNum.getText().toString();
		// 15-digit form: a first digit 1 to 9 and seven more digits, a two-digit month from 00 to
		// 12, a two-digit day from 00 to 31, then three digits (8 + 2 + 2 + 3 = 15).
		Pattern pattern = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
		Matcher match = pattern.matcher(id);
        if(!match.matches()){
        	// 18-digit form: six digits, a four-digit year starting 1 to 9, month, day, three
        	// digits and a final digit or X/x (6 + 4 + 2 + 2 + 3 + 1 = 18).
        	pattern = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[0-9Xx]$");
    		match = pattern.matcher(id);
    		if(!match.matches()){
    			invalid  = true;
    		}
        }
        return invalid;
	}

	void getAuthInfo() {
		startProgress(RealNameAuthActivity.this);
		// Progress is cancelled on every reply; -1 hides the status text, 1 fills the form from
		// the result, and any other code changes nothing here.
		CollectionHelper.getInstance().getManagerDao().getUserRank(userId, sessionId, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				cancleProgress();
				super.handleMessage(msg);
				switch (msg.what) {
				case -1:
					mStatus.setVisibility(View.GONE);
					break;
				case 1:
					UserRenkResponse response = (UserRenkResponse) msg.obj;
					authInfo = response.result;
					updateView(authInfo);
					break;
				}
			}

		});
	}

	/**
	 * A null record leaves the empty form as it is. Card views are sized W by W/2, matching the
	 * 2:1 crop, and the portrait 100 dp square; both card views are given the same LayoutParams
	 * object.
	 */
	public void updateView(UserRenk info) {
		if (info != null) {
			ViewGroup.LayoutParams imageParams = imagePositive.getLayoutParams();
			imageParams.width = W;
			imageParams.height = W / 2;
			ViewGroup.LayoutParams handParams = imageHand.getLayoutParams();
			handParams.width = (int) (100 * DisplayUtils.getDensity());
			handParams.height = handParams.width;
			imageHand.setLayoutParams(handParams);
			imagePositive.setLayoutParams(imageParams);
			imageVerso.setLayoutParams(imageParams);
			YiMiApplication.bitmapUtils.display(imageHand, info.personalImage);
			YiMiApplication.bitmapUtils.display(imagePositive, info.identityFrontImage);
			YiMiApplication.bitmapUtils.display(imageVerso, info.identityBackImage);
			positiveLayout.setVisibility(View.GONE);
			versoLayout.setVisibility(View.GONE);
			mName.setText(info.realName);
			mIdentityNum.setText(info.identityNum);
			// 1 shows the passed text and 2 the rejection with its mark; 0 and 1 hide the commit
			// button, and 2 or any other value keeps it. With 2, upLoadImage later submits through
			// updateAuth.
			switch (info.isChecked) {
			case 0:
				btnCommit.setVisibility(View.GONE);
				break;
			case 1:
				mStatus.setText("审核通过");
				btnCommit.setVisibility(View.GONE);
				break;
			case 2:
				mStatus.setText("未通过("+info.mark+")");
				break;
			}
		}

	}

	/**
	 * Any reply re-enables the button and ends progress; only code 1 deletes the photo files and
	 * closes the screen, so a failure keeps the form for another try.
	 */
	private void updateAuth() {
		CollectionHelper.getInstance().getManagerDao().updateCustomerRank(userId, sessionId,
				mName.getText().toString(), mIdentityNum.getText().toString(), paths[2], paths[0], paths[1],
				new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						btnCommit.setEnabled(true);
						btnCommit.setText("提交");
						super.handleMessage(msg);
						cancleProgress();
						switch (msg.what) {
						case 1:
							SCToastUtil.showToast(context, "提交成功");
							for (File file : datas) {
								file.delete();
							}
							uploadIndex = 0;
							finish();
							break;
						}
					}
				});
	}

	/**
	 * Same reply handling as updateAuth, but saves a new record; used whenever the loaded record
	 * is missing or not in state 2.
	 */
	private void realNameAuth() {

		CollectionHelper.getInstance().getManagerDao().saveCustomerRank(userId, sessionId, mName.getText().toString(),
				mIdentityNum.getText().toString(), paths[2], paths[0], paths[1], new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						btnCommit.setEnabled(true);
						btnCommit.setText("提交");
						super.handleMessage(msg);
						cancleProgress();
						switch (msg.what) {
						case 1:
							SCToastUtil.showToast(context, "提交成功");
							for (File file : datas) {
								file.delete();
							}
							uploadIndex = 0;
							finish();
							break;
						}

					}
				});

	}

	/**
	 * Uploads slots 0, 1 and 2 one after another. Each success stores the returned URL in
	 * paths[uploadIndex] and starts the next slot. After slot 2 it submits. Any other result
	 * resets the chain to slot 0, re-enables the button and ends the progress.
	 */
	void upLoadImage() {
		// Example: a commit uploads datas[0], on success stores paths[0] and uploads datas[1],
		// then datas[2]; the third success calls a submit instead of uploading again.
		CollectionHelper.getInstance().getManagerDao().uploadImage(1, 2,
				datas[uploadIndex], new CallBackHandler(context) {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							// Keeps the paths write inside the array bounds.
							if (uploadIndex > -1 && uploadIndex < 3) {
								ResourcesUrlResponse response = (ResourcesUrlResponse) msg.obj;
								String url = response.result;
								paths[uploadIndex] = url;
								if (uploadIndex == 2) {
									if (authInfo != null && authInfo.isChecked == 2) {
										updateAuth();
									} else {
										realNameAuth();
									}
								} else {
									uploadIndex++;
									upLoadImage();
								}
							}
							break;
						default:
							// Resetting here means the next commit restarts at the front photo;
							// URLs already in paths are overwritten then.
							uploadIndex = 0;
							btnCommit.setEnabled(true);
							cancleProgress();
							break;
						}
					}

				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:
				// The camera result has no data intent of its own, so the crop reads the URI
				// ImagePW kept for the capture.
				cropImageUri(ImagePW.imageUri, 1080, 540, CHOOSE_BIG_PICTURE);
				break;
			case PHOTO_REQUEST_GALLERY:
				cropImageUri(data.getData(), 1080, 540, CHOOSE_BIG_PICTURE);
				break;
			case CHOOSE_BIG_PICTURE:
				// Portrait keeps its own size; card slots take W by W/2 and hide their hint layout
				// once a picture is set.
				if (selectPosition != 3) {
					ViewGroup.LayoutParams params = imagePositive.getLayoutParams();
					params.width = W;
					params.height = W / 2;
					images[selectPosition - 1].setLayoutParams(params);
					imageDescLayout[selectPosition - 1].setVisibility(View.GONE);
				}
				// The crop wrote into the slot's file, so the bitmap is read from uris rather than
				// from the result intent.
				Bitmap bitmap = decodeUriAsBitmap(uris[selectPosition - 1]);
				images[selectPosition - 1].setImageBitmap(bitmap);
				// Any non-null tag marks the slot as picked for checkValue; a crop that gave no
				// image leaves it unpicked.
				images[selectPosition - 1].setTag(bitmap == null ? null : new Object());
				break;
			}
		}
	}

	/**
	 * 裁剪
	 * 
	 * @param uri
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {

		// On KitKat and above the picked URI is turned into a file path by ImagePath and passed as
		// a file URI; older versions pass the URI as is.
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String url = ImagePath.getPath(context, uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.putExtra("crop", "true");
		// Portrait crops square at 600 by 600; card crops are 2:1 at the given size, here 1080 by
		// 540.
		if (selectPosition == 3) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 600);
			intent.putExtra("outputY", 600);
		} else {
			intent.putExtra("aspectX", 2);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
		}
		intent.putExtra("scale", true);
		// return-data is false, so the cropped image only reaches this screen through this slot
		// file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uris[selectPosition - 1]);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns null on an IOException and, as BitmapFactory does, when the stream cannot be
	 * decoded; the stream is closed by try-with-resources either way.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		// Each branch sets the slot before opening the picker, whose gallery or camera result
		// comes back through onActivityResult with the given request codes.
		switch (v.getId()) {
		case R.id.iv_positive:
			selectPosition = 1;
			new ImagePW(RealNameAuthActivity.this, v, PHOTO_REQUEST_GALLERY, PHOTO_REQUEST_TAKEPHOTO, 1080, 540);
			break;
		case R.id.iv_verso:
			selectPosition = 2;
			new ImagePW(RealNameAuthActivity.this, v, PHOTO_REQUEST_GALLERY, PHOTO_REQUEST_TAKEPHOTO, 1080, 540);
			break;
		case R.id.iv_hand:
			selectPosition = 3;
			new ImagePW(RealNameAuthActivity.this, v, PHOTO_REQUEST_GALLERY, PHOTO_REQUEST_TAKEPHOTO, 1080, 540);
			break;
		}
	}

}
