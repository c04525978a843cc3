/*
 * Downloads an image from the URL given at construction into the Download folder of external
 * storage, then asks the media scanner to index it. The file is named by the current time in
 * milliseconds with a .jpg suffix. The execute parameters are ignored. The outcome, either the
 * saved path or a failure message, is returned as text and shown as a toast after the task ends,
 * provided the activity still exists.
 */
package com.bellator.psc.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.bellator.psc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageSaveTask extends AsyncTask<String, Void, String> {
	String imgurl;
	Context mContext;

	public ImageSaveTask(String imgurl,Context context) {
		this.imgurl = imgurl;
		mContext = context;
	}

	@Override
	protected String doInBackground(String... params) {
		String result;
		try {
		    String localpath =  Environment.getExternalStorageDirectory().toString();
		    File dirFile = new File(localpath + "/Download");
		    if (!dirFile.exists()) {
		        dirFile.mkdirs();
		    }
			File file=new File(localpath + "/Download/"+ System.currentTimeMillis()+ ".jpg");
			
			InputStream inputStream=null;
			URL url=new URL(imgurl);
			HttpURLConnection connection=(HttpURLConnection) url.openConnection();
			try {
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(20000);
			// Any status other than 200 becomes an IOException, which the outer catch turns into
			// the failure text.
			if (connection.getResponseCode() ==HttpURLConnection.HTTP_OK) {
				inputStream=connection.getInputStream();
			} else {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// Copies in 4096-byte chunks until read returns -1.
			byte[] data=new byte[1024 * 4];
			int len=0;
			
			FileOutputStream fileOutputStream=new FileOutputStream(file);
			try {
			while ((len=inputStream.read(data))!=-1) {
				fileOutputStream.write(data, 0, len);
			}
			} finally {
			fileOutputStream.close();
			}
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
				connection.disconnect();
			}
			result = "图片已保存至：" + file.getAbsolutePath();

			Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			//适配Android版本
			mediaScan.setData(FileUtil.getUriCompatN(mContext,file));
			mContext.sendBroadcast(mediaScan);
		} catch (Exception e) {
			result = "保存失败！" + e.getLocalizedMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String s) {
		// The cast assumes an Activity context; no toast is shown once that activity has been
		// destroyed.
		if (mContext != null && !((Activity)mContext).isDestroyed()) {
			Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
		}
	}

}
