/*
 * Carries a typed data payload on top of BaseResponse and lets it cross an Android Parcel. The
 * getType helpers build a ParameterizedType for Response<X>, Response<List<X>> or
 * Response<Map<K,V>>, because Response.class alone loses its type argument to erasure. Parceling
 * writes the payload's class name and then the payload, and the Parcel constructor reads both back
 * in that order.
 */
package com.bellator.psc.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class Response<T> extends BaseResponse implements Parcelable {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True only when BaseResponse's isSuccess passes and data is non-null; the && means getData is
     * read only after isSuccess returns true.
     */
    public static boolean isNotDataNull(Response response) {
        return isSuccess(response) && response.getData() != null;
    }

    //data 类型为javabean
    public static <V> Type getType(Class<V> dataClass) {
        return new ParameterizedTypeImpl(Response.class, new Type[]{dataClass});
    }

    //data 类型为list

    public static <V> Type getListOfType(Class<V> dataClass) {
        // Example: getListOfType(Foo.class) nests a List<Foo> type inside the outer one,
        // describing Response<List<Foo>>.
        return new ParameterizedTypeImpl(Response.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{dataClass})});
    }

    //data 类型为map
    public static <K, V> Type getMapOfType(Class<K> keyClass, Class<V> valueClass) {
        return new ParameterizedTypeImpl(Response.class, new Type[]{new ParameterizedTypeImpl(Map.class, new Class[]{keyClass, valueClass})});
    }

    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Type[] args;
        /**
         * Declared as a Response subclass, but the raw Class constructor parameter is assigned
         * unchecked, so List.class and Map.class are stored here too.
         */
        private final Class<? extends Response> raw;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null args becomes an empty array, so getActualTypeArguments never returns null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // data must be non-null here, since getClass is called on it. Only the class name and data
        // are written, nothing held by BaseResponse.
        dest.writeString(data.getClass().getName());
        // the Parcel constructor reads the data back right after its class name; writeValue also
        // takes lists, maps, strings and other values a Parcel can hold, not only a Parcelable
        dest.writeValue(data);
    }

    protected Response(Parcel in) {
        String dataName = in.readString();
        try {
            // Loads the recorded class only to borrow its class loader; if the class is not found,
            // the trace is printed and data stays null.
            data = (T) in.readValue(Class.forName(dataName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves data null, so isNotDataNull returns false until setData is called.
     */
    public Response() {
    }
}
