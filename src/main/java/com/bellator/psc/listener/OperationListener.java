/*
 * Runs an operation, optionally passing another listener to call back.
 */
package com.bellator.psc.listener;

/**
 * 操作执行监听器,请求附带成功回调监听
 */

public interface OperationListener {
    void operate(OperationListener listener);

    void operate();
}
