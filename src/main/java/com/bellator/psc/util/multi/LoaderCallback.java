/*
 * Receives a finished batch's results and its bridge, called on the main thread.
 */
package com.bellator.psc.util.multi;

import java.util.List;

public interface LoaderCallback<T,R> {
    void onResult(List<LoaderResult<T,R>> results, LoaderBridge bridge);
}
