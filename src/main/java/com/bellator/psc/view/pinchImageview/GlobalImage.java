/*
 * Keeps one process-wide static list of image sources built by walking a directory tree.
 * initImages recurses into subdirectories and decodes each plain file at reduced size through
 * getImage, adding an entry only when decoding succeeds. getImageCount walks the same tree but
 * counts every plain file without decoding, so it can exceed the list size. Entries pile up across
 * initImages calls until clear is called.
 */
package com.bellator.psc.view.pinchImageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import com.bellator.psc.util.DisplayUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalImage {

	/**
	 * Shared by every caller; created once in the static block and never replaced, only cleared.
	 */
	private static List<ImageSource> sourceList;
	public static ImageSource getImage(int index){
		// Out-of-range indexes, including negatives, return null instead of throwing.
		if(index>=0&&index<sourceList.size()){
			return sourceList.get(index);
		}
		return null;
	}
	static{
		sourceList = new ArrayList<ImageSource>();
	}
	
	public static int getImageCount(String path){
		File[] files = new File(path).listFiles();
		if (files == null) return 0;
		int count = 0;
		for (int i = 0 ; i < files.length; i ++){
			if(files[i].isDirectory() == false){
				count++;
			}else{
				count += getImageCount(files[i].toString());
			}
		}
		return count;
	}
	public static void clear(){
		sourceList.clear();
	}
	public static void initImages(Context context,String path){
    	File[] files = new File(path).listFiles();
    	if (files == null) return;
    	for (int i = 0 ; i < files.length; i ++){
			if(files[i].isDirectory() == false){
				Bitmap bitmap = getImage(context, files[i].getPath());
				if(bitmap != null){
					// The stored size is that of the sampled and rotated bitmap, not of the file
					// on disk.
					sourceList.add(new FengNiaoImageSource(files[i].getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight()));
				}
			}else{
				initImages(context, files[i].toString());
			}
		}
	}
	private static Bitmap getImage(Context context,String path) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int srcWidth = opts.outWidth;
		int srcHeight = opts.outHeight;
		int desWidth = 0;
		int desHeight = 0;
		// Example: a 4000x3000 landscape file on a 1080-wide screen gives desWidth 540 and
		// desHeight 3000*540/4000 = 405.
		if (srcWidth > srcHeight) {
			desWidth = DisplayUtil.getScreenWidth(context) / 2;
			desHeight = srcHeight * desWidth / srcWidth;
		} else {
			desHeight = DisplayUtil.getScreenHeight(context) / 2;
			desWidth = srcWidth * desHeight / srcHeight;
		}
		// 缩放的比例
		int scale = 1;
		if (srcHeight > desHeight || srcWidth > desWidth) {
			scale = 1;
			int halfH = srcHeight / 2;
			int halfW = srcWidth / 2;
			// The scale doubles while both half-dimensions still exceed the target; for 4000x3000
			// it goes 1, 2, 4 and stops when 1500/4 = 375 is not above 405, so the decode is about
			// 1000x750.
			while ((halfH / scale > desHeight)
					&& (halfW / scale > desWidth)) {
				scale *= 2;
			}
		}
		try {
			opts.inSampleSize = scale;
			opts.inJustDecodeBounds = false;
			Matrix matrix = new Matrix();
			Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			if(bitmap == null){
				Toast.makeText(context, "未找到文件，请稍后重试", Toast.LENGTH_SHORT).show();
				return null;
			}
			ExifInterface ei = new ExifInterface(path);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only 90, 180 and 270 are handled; any other orientation leaves the matrix as identity.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					matrix.postRotate(90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					matrix.postRotate(180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					matrix.postRotate(270);
					break;
			}
			// Rebuilds the bitmap through the rotation matrix with filtering; for 90 or 270 the
			// width and height swap.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}
}
