/*
 * Turns a picture Uri into a file path. File Uris give their path directly, picker document Uris
 * are resolved by their provider, and any other Uri is looked up in the media store's data column.
 * Returns null when the provider is unknown or no row is found.
 */
package com.pelvano.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** The file path of a picture's Uri (a file, a media store item or a document of the picker). */
public class ImagePath {
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			// Document ids have the form type:value; the part after the colon is the relative path
			// or the media row id.
			String[] split = docId.split(":");
			switch (uri.getAuthority()) {
				case "com.android.externalstorage.documents":
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				case "com.android.providers.downloads.documents":
					return dataColumn(context, ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
				case "com.android.providers.media.documents":
					return dataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
							new String[]{split[1]});
				default:
					return null;
			}
		}
		return dataColumn(context, uri, null, null);
	}

	/**
	 * The cursor is closed by try-with-resources. A null cursor or an empty result gives null.
	 */
	private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
		String[] projection = {MediaStore.Images.Media.DATA};
		try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		}
		return null;
	}
}
