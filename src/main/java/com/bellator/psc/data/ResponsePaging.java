/*
 * Specializes Response so that its data is a DataPaging<T>, with matching type builders and a null
 * check one level deeper.
 */
package com.bellator.psc.data;

import java.lang.reflect.Type;
import java.util.List;

public class ResponsePaging<T> extends Response<DataPaging<T>> {

    public static <V> Type getType(Class<V> dataClass) {

        // getType(Foo.class) describes ResponsePaging<Foo>, whose data is a DataPaging<Foo>.
        return new ParameterizedTypeImpl(ResponsePaging.class, new Type[]{dataClass});
    }

    public static <V> Type getListOfType(Class<V> dataClass) {
        return new ParameterizedTypeImpl(ResponsePaging.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{dataClass})});
    }

    public static boolean isNotDataNull(ResponsePaging<?> response) {
        // Also requires the DataPaging's own getData() to be non-null; short-circuiting stops
        // before a null outer data is dereferenced.
        return isSuccess(response) && response.getData() != null && response.getData().getData() != null;
    }
}
