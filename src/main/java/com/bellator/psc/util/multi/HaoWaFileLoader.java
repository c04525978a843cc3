/*
 * Uploads one file for a HaoWaRequest and turns the server reply into a LoaderResult. onLoader
 * sends the login token, the request type and the file at the request path through
 * OkHttpUtil.upLoadFile. It then parses the JSON body with Gson into a Response whose data is the
 * Src holder. An IOException from the upload or from reading the body propagates to the caller.
 */
package com.bellator.psc.util.multi;

import android.util.Log;

import com.google.gson.Gson;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 文件上传
 */

public class HaoWaFileLoader implements IFileLoader<HaoWaRequest,String> {
    @Override
    public LoaderResult<HaoWaRequest,String> onLoader(HaoWaRequest request) throws IOException {
        HashMap<String,Object> params=new HashMap<>();
        params.put("token", BooleanConfig.getLoginToken(OrderApplication.getContext()));
        params.put("type",request.getType());
        params.put("imageFile",new File(request.getPath()));

        Response response = OkHttpUtil.upLoadFile(UrlConfig.REST_XUNDIAN_UPLOADFILE, params);

        final LoaderResult<HaoWaRequest,String> result = new LoaderResult<>();
        result.setRequest(request);

        // A null or non-2xx response never reaches setResult(true), so the result carries only the
        // request.
        if (response!=null && response.isSuccessful()){
            String resultString =response.body().string();
            Log.d("HaoWaFileLoader",resultString);
            Gson gson=new Gson();
            com.bellator.psc.data.Response reply=(com.bellator.psc.data.Response) gson.fromJson(resultString,
                    com.bellator.psc.data.Response.getType(Src.class));
             if(com.bellator.psc.data.Response.isNotDataNull(reply)){
                 result.setResult(true);
                 result.setResponse(((Src) reply.getData()).getSrc());
             }

        }
        return result;
    }

    /**
     * Gson fills src by field name from the reply's data object.
     */
    private class Src{
        String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
