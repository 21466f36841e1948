/*
 * Lets the user add photos from the camera or the gallery through a two-button PhotoDialog, and
 * keeps each photo as a file in the app's cache folder. Both routes end in addPhoto, which records
 * the file's path in mImageFilePath and shows a thumbnail in ll_photos just before that layout's
 * last child. The path list belongs to the fragment instance, so when onCreateView runs again it
 * redraws a thumbnail for every stored path. A camera result can only be used if takePhoto set
 * mCameraFile before launching the camera.
 */
package com.pelvano.yingtuan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.wlh.PhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选取图片：每张存成一个文件并显示缩略图，getmImageFilePath 给出这些文件（一张没有时为 null）
 */
public class WTakePhotoFragment extends BaseFragment {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int PICK_PHOTO = 2;
    /**
     * Stays null until the first photo is added, so the getter returns null rather than an empty
     * list.
     */
    private List<String> mImageFilePath;
    /**
     * The file the camera app is asked to write into. It is kept here because the camera result
     * carries no data, and its length is checked later to see whether anything was written.
     */
    private File mCameraFile;
    private LinearLayout ll_photos;

    public static WTakePhotoFragment newInstance() {
        return new WTakePhotoFragment();
    }

    public List<String> getmImageFilePath() {
        return mImageFilePath;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w_take_photo, container, false);
        ll_photos = view.findViewById(R.id.ll_photos);
        // PhotoDialog's button1 starts the camera and button2 opens an ACTION_PICK chooser over
        // external images.
        view.findViewById(R.id.iv_add_photo).setOnClickListener(v -> {
            PhotoDialog dialog = PhotoDialog.newInstance();
            dialog.setBack(new PhotoDialog.WCallBack() {
                @Override
                public void button1() {
                    takePhoto();
                }

                @Override
                public void button2() {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, PICK_PHOTO);
                }
            });
            dialog.show(getChildFragmentManager(), "photoDialog");
        });
        // Redraws the photos of earlier picks when the view is rebuilt, for example after
        // returning to this fragment.
        if (mImageFilePath != null) {
            for (String path : mImageFilePath) showPhoto(path);
        }
        return view;
    }

    private void takePhoto() {
        Context context = getContext();
        mCameraFile = newFile();
        // The authority is the package name plus ".fileprovider", so the FileProvider declared in
        // the manifest must use the same authority. The flag lets the camera app write to this
        // uri.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result adds nothing.
        if (resultCode != Activity.RESULT_OK) return;
        // A camera result counts only when the file has bytes; length() is 0 for a file that does
        // not exist.
        if (requestCode == TAKE_PHOTO && mCameraFile != null && mCameraFile.length() > 0) {
            addPhoto(mCameraFile.getPath());
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            // Copies the picked content into a file of our own, so mImageFilePath holds only file
            // paths and never content uris.
            File file = newFile();
            try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1, which ends the stream. A
                // return of 0 also ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException | RuntimeException e) {
                Toast.makeText(getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            addPhoto(file.getPath());
        }
    }

    private File newFile() {
        // Uses the external cache folder, and falls back to the internal one when
        // getExternalCacheDir returns null.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // nanoTime keeps the names of separate calls apart, giving names such as
        // photo_123456789.jpg.
        return new File(dir, "photo_" + System.nanoTime() + ".jpg");
    }

    private void addPhoto(String path) {
        if (mImageFilePath == null) mImageFilePath = new ArrayList<>();
        mImageFilePath.add(path);
        showPhoto(path);
    }

    private void showPhoto(String path) {
        ImageView imageView = new ImageView(getContext());
        // 64 dp in pixels. At density 3.0 this is 192 px, and the right margin is 192 / 8 = 24 px.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 8;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserting at getChildCount() - 1 keeps the layout's last child at the end. ll_photos
        // therefore needs at least one child, or the index would be -1.
        ll_photos.addView(imageView, ll_photos.getChildCount() - 1, params);
        // Glide ties this load to the fragment's lifecycle.
        Glide.with(this).load(new File(path)).into(imageView);
    }
}
