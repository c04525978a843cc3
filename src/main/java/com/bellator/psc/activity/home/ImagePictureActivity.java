/*
 * Shows one image from the "path" extra and lets the user send back a compressed copy of it.
 * showImage decodes a downsampled copy sized to the screen and corrects its rotation from the EXIF
 * orientation. It then displays the bitmap, writes it into the upload folder and repoints path at
 * that copy. The title's more-text action compresses the file at the current path with Luban into
 * the same folder. On success, the compressed file's absolute path is returned as the "path" extra
 * with RESULT_OK and the activity finishes.
 */
package com.bellator.psc.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.data.ConstantsConfig;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.util.ImageUtils;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 大图
 */
public class ImagePictureActivity extends BaseActivity
{
	/**
	 * Starts as the incoming extra. showImage replaces it with the saved copy, and a successful
	 * compression replaces it with the compressed file, so compressPicture works on the
	 * screen-sized copy rather than the original.
	 */
	private String path;
	private String targetPath;
	private String tag="ImagePictureActivity";
	@InjectView(id = R.id.liner_loading)
	LinearLayout loading;
	@InjectView(id = R.id.tv_loading)
	TextView loading_text;
	@InjectView(id = R.id.bt_retry)
	Button bt_retry;

	@InjectView(id = R.id.image)
	ImageView imageView;
	
	@InjectView(id = R.id.imagePreviewTitle)
	TemplateTitle title;
	

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_picture_preview;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The injected views, such as title, are used right after this call, so they must already
		// be bound when it returns.
		super.onCreate(savedInstanceState);
		path =getIntent().getStringExtra("path");
		title.setMoreTextAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				compressPicture();
			}
		});

		// The folder is created before showImage runs because showImage saves its copy into it.
		targetPath = ConstantsConfig.XUNDIAN_UPLOAD_FOLDER;
		File targetFile = new File(targetPath);
		if (!targetFile.exists()) {
			targetFile.mkdirs();
		}


		showImage(path);
	}


	private void compressPicture() {
		File source = new File(path);
		if (source.exists()) {
			compressWithLs(path,targetPath);
		} else {
			ToastUtil.showToast(ImagePictureActivity.this,R.string.file_not_found);
		}
	}

	/**
	 * 用 Luban 压缩图片到目标目录，成功后把压缩后的路径作为结果返回
	 */
	private void compressWithLs(String src, String targetDir) {
		Luban.with(this)
				.load(src)
				.ignoreBy(100)
				.setTargetDir(targetDir)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
						// 压缩开始前调用，显示 loading
						showViewVisible(loading, true);
					}

					@Override
					public void onSuccess(File file) {
						// 压缩成功后调用，返回压缩后的图片文件
						path=file.getAbsolutePath();
						LogUtil.e(tag,"absolutePath:"+path);
						showViewVisible(loading, false);
						Intent data = new Intent();
						data.putExtra("path",path);
						setResult(RESULT_OK, data);
						ImagePictureActivity.this.finish();

					}

					@Override
					public void onError(Throwable e) {
						// 当压缩过程出现问题时调用
						showViewVisible(loading, false);
						ToastUtil.showToast(mContext,e.getMessage());
					}
				}).launch();
	}

	private void showImage(String path)
	{
		if (path.equals("")) return;
		BitmapFactory.Options opts;

		File file = new File(path);
		if (file.exists())
		{
			opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;//这个参数设置为true才有效，
			//这个参数意思是仅仅解码边缘区域,如果设置为true的时候返回的bitmap为空
			BitmapFactory.decodeFile(path, opts);//这里只读取图片尺寸
			long size = file.length();
			// An empty file whose bounds also fail to decode ends the screen without showing
			// anything.
			if (size == 0 && opts.outWidth == 0)
			{
				finish();
				return;
			}
			if (size == 0)
			{
				int ss = opts.outWidth;
				int ll = opts.outHeight;
				int t = ss * ll / 3;
			}

			// 根据屏的大小和图片大小计算出缩放比例
			int srcWidth = opts.outWidth;//原始图片的原始宽度
			int srcHeight = opts.outHeight;//原始图片的原始高度
			int fitWidth;
			int fitHeight;

			// Landscape images fit the display width and portrait images fit its height, keeping
			// the aspect ratio. For example, 4000x3000 on a 1080-wide display gives fitWidth 1080
			// and fitHeight 1080*3000/4000 = 810.
			if (srcWidth > srcHeight)
			{
				fitWidth = getWindowManager().getDefaultDisplay().getWidth();
				fitHeight = fitWidth * srcHeight / srcWidth;
			}
			else
			{
				fitHeight = getWindowManager().getDefaultDisplay().getHeight();
				fitWidth = srcWidth * fitHeight / srcHeight;
			}

			// The sample size doubles while half the source is still larger than the fit size in
			// both dimensions. For 4000x3000 against 1080x810, halves are 2000 and 1500: 2000/1 >
			// 1080 and 1500/1 > 810 give 2, then 2000/2 = 1000 is not > 1080, so blockSize stays
			// 2.
			int blockSize = 1;
			if (srcHeight > fitHeight || srcWidth > fitWidth)
			{
				final int halfSrcHeight = srcHeight / 2;
				final int halfSrcWidth = srcWidth / 2;

				while ((halfSrcHeight / blockSize) > fitHeight
						&& (halfSrcWidth / blockSize) > fitWidth)
				{
					blockSize *= 2;//计算出实际宽高和目标宽高的比率
				}
			}

			try
			{
				opts.inSampleSize = blockSize;//设置属性，缩放图片
				opts.inJustDecodeBounds = false;//这次真正解码出bitmap

				// These factors scale the sampled bitmap to the fit size. With the example,
				// 1080/(4000/2) = 0.54 and 810/(3000/2) = 0.54.
				float scaleWidth = (float) fitWidth / (srcWidth / blockSize);//宽的缩放比例
				float scaleHeight = (float) fitHeight / (srcHeight / blockSize);//高的缩放比例
				// 创建操作图片用的Matrix对象
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);//设置缩放比例

				Bitmap bm = BitmapFactory.decodeFile(path, opts);
				if (bm == null)
				{
					Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
					return;
				}
				ExifInterface exif = new ExifInterface(path);
				// 读取图片中相机方向信息
				int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				// The rotation is appended after the scale. Orientation values other than the
				// three rotations leave the image unrotated.
				switch (ori)
				{
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix.postRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix.postRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						matrix.postRotate(270);
						break;
				}
				// 缩放并旋转图片
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);
				
				imageView.setImageBitmap(bm);//使用imageView 来显示
				// The copy keeps the original file name inside the upload folder and is saved at
				// quality 100.
				String copyPath = new File(targetPath, file.getName()).getAbsolutePath();
				ImageUtils.saveImageToSD(this, copyPath, bm, 100);
				this.path = copyPath;
			}
			catch (IOException e)
			{
				Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			finish();
		}
		
	}

	/**
	 * Integer division truncates, so 1536 gives "1K" and 3500000 gives 3500000/1024 = 3417, then
	 * 3417/1024 = 3, so "3M".
	 */
	private String getFileSize(long size)
	{
		StringBuilder str = new StringBuilder();

		if (size < 1024)
		{
			str.append(size);
			str.append("B");
		}
		else if (size < 1024 * 1024)
		{
			str.append(size / 1024);
			str.append("K");
		}
		else
		{
			str.append(size / 1024 / 1024);
			str.append("M");
		}
		return str.toString();
	}
	
}
