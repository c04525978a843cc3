/*
 * Callbacks invoked with a NetTask; two overloads add a boolean, named flag and isUpdate.
 */
package com.bellator.psc.listener;

import net.duohuo.dhroid.net.NetTask;

/**
 * Description:请求的统一回调接口
 */
public interface EventListener {
    void onEventOccured(NetTask nettask);

    void onEventOccuredGet(NetTask nettask, boolean flag);

    void onEventOccured(NetTask nettask, boolean isUpdate);

}
