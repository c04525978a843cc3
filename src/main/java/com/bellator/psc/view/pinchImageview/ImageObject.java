package com.bellator.psc.view.pinchImageview;

/**
 * 一些图片的属性
 * 
 */
public class ImageObject {
	// 图片地址
	public String url;
	// 图片宽度
	public int width;
	// 图片高度
	public int height;
	// 0->图片 1->视频
	public int type;
}
