/*
 * Shows a swipeable pager over a serialized list of image sources passed in the launching intent,
 * opening at the given position. Page views are recycled through a local cache and tagged with
 * their source, and each page starts loading its original url when created. When a page becomes
 * primary, an image (type 0) is reloaded with a loading dialog, while a video (type 1) gets a
 * generated thumbnail and a click handler that opens the video preview. If the starting page is a
 * video, the preview opens right away.
 */
package com.bellator.psc.view.pinchImageview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.VideoThumbnail;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.main.bean.PscSourcesBean;
import com.bellator.psc.main.common.utils.PscPicUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.ImageUtils;
import com.bellator.psc.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PagerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);
		// Replaces the empty list from the field initializer; toActivity sends no extra_position,
		// so pages opened that way start at 0.
		imageSourceList = (List<ImageSource>) getIntent()
				.getSerializableExtra("extra_list");
		currentPage = getIntent().getIntExtra("extra_position", 0);
		final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return imageSourceList.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PinchImageView piv;
				if (viewCache.size() > 0) {
					// A view handed back through destroyItem is reused instead of creating a new
					// one.
					piv = viewCache.remove();
					piv.reset();
				} else {
					piv = new PinchImageView(PagerActivity.this);
				}
				final ImageSource imageSource = imageSourceList.get(position);
				// The tag lets the asynchronous thumbnail callback check that this view still
				// shows the same source.
				piv.setTag(imageSource);
				ImageLoaderUtil.getImageLoader().displayImage(
						imageSource.getOrigin().url , piv);
				container.addView(piv);
				return piv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				PinchImageView piv = (PinchImageView) object;
				container.removeView(piv);
				viewCache.add(piv);
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position,
					Object object) {
				final PinchImageView piv = (PinchImageView) object;
				final ImageSource image = imageSourceList.get(position);
				// This can be called more than once for the same page, so the load and its dialog
				// can run again.
				switch (image.getOrigin().type) {
				case 0:
					ImageLoaderUtil.disPlay(image.getOrigin().url, piv, 0, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							CustomDialogUtils.showLoadingDialog(PagerActivity.this, "加载中...", true);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							CustomDialogUtils.dismissLoadingDialog();
							ToastUtil.showToast(PagerActivity.this, "加载失败,请检查网络！");
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							CustomDialogUtils.dismissLoadingDialog();
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							CustomDialogUtils.dismissLoadingDialog();
						}
					});
					break;
				case 1:
					CustomDialogUtils.showLoadingDialog(PagerActivity.this, "加载中...", true);
					ImageUtils.createVideoThumbnail(piv.getContext(), image.getOrigin().url, MediaStore.Images.Thumbnails.MINI_KIND, new VideoThumbnail() {
						@Override
						public void getVideoThumbnail(Bitmap bitmap) {
							// Reference comparison: if the view was recycled for another page in
							// the meantime, the result is dropped, but the dialog is still
							// dismissed.
							if (piv.getTag() != image) {
								// The view now shows another page.
							} else if(bitmap != null){
								piv.setImageBitmap(bitmap);
							}else{
								piv.setBackgroundResource(R.color.no11_gray);
							}
							CustomDialogUtils.dismissLoadingDialog();
						}
					});
					break;
				default:
					break;
				}
				// Set for every type, but only a video source reacts to a click.
				piv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (image.getOrigin().type == 1) {
							playVideo(image);
						}
					}
				});
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages use the view itself as their key object.
				return view == object;
			}

		});
		pager.setCurrentItem(currentPage);
		// Guards the get on an empty list; a video at the starting page opens its preview at once,
		// before any swipe.
		if (imageSourceList.size() > 0) {
			ImageSource imageSource = imageSourceList.get(currentPage);
			if (imageSource.getOrigin().type == 1) {
				playVideo(imageSource);
			}
		}
	};

	public List<ImageSource> imageSourceList = new ArrayList<ImageSource>();

	public static void toActivity(Activity activity, List<ImageSource> list) {
		Intent intent = new Intent(activity, PagerActivity.class);
		intent.putExtra("extra_list", (Serializable) list);
		activity.startActivity(intent);
	}

	int currentPage = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Copies only the url and type of the original into a new bean for the preview.
	 */
	private void playVideo(ImageSource imageSource) {
		if (imageSource == null) {
			return;
		}
		PscSourcesBean source = new PscSourcesBean();
		source.setUrl(imageSource.getOrigin().url);
		source.setSourceType(imageSource.getOrigin().type);
		PscPicUtil.showVideoPreview(this, source);
	}
}
