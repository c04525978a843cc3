package com.bellator.psc.imsdk.viewfeatures;

/**
 * 所有的Mvp当中的View接口都继承此接口，以便统一
 */

public interface MvpView {
}
