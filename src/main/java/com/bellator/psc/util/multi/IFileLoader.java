/*
 * Contract for a loader that turns one request into a result synchronously and may throw
 * IOException.
 */
package com.bellator.psc.util.multi;

import java.io.IOException;

public interface IFileLoader<T,R> {

    LoaderResult<T,R> onLoader(T request) throws IOException;

}
