/*
 * Describes an image as a window-sized thumbnail and as its original.
 */
package com.bellator.psc.view.pinchImageview;

import java.io.Serializable;

/**
 * 图片资源接口
 * 
 */
public interface ImageSource extends Serializable {

	ImageObject getThumb(int windowW, int windowH);

	ImageObject getOrigin();
}
