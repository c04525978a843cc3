/*
 * Uploads a batch of local image or video files one at a time. Each path is compressed on a
 * background task, the result is posted to the upload endpoint, and the next path starts only
 * after the previous upload succeeds. upFilePathList seeds the shared filePathList and currentNum,
 * and upFile runs one compress-then-upload step, calling itself again from its success callback.
 * When isDialog is true, the dialog helpers show an "n/total" label. Each uploaded file is
 * reported through FileCallBack.onSuccess, and the first failure reports the uploaded and failed
 * counts through FileCallBack.onError, which ends the chain.
 */
package com.bellator.psc.main.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.iceteck.silicompressorr.SiliCompressor;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.main.bean.PscSourcesBean;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.okhttp3.OkHttpUtil;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.util.okhttp3.UICallback;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PscFileUpHelp {
    /**
     * Paths of the current batch; the chain reads them by index as it advances, and the progress
     * label reads the list size as its total.
     */
    private List<String> filePathList = new ArrayList<>();
    /**
     * Number of files uploaded so far in the current batch, which is also the index of the file
     * being worked on.
     */
    private int currentNum = 0;

    /**
     * Type "1" means images and "2" means videos; it decides the compression mode, the sourceType
     * of each result and the dialog label.
     */
    public void upFilePathList(Context context, List<String> mediaPaths,
                               String type, FileCallBack fileCallBack, boolean isDialog) {
        // Both fields are reset before the empty check, so a null or empty list still clears an
        // earlier batch's progress, and no callback fires.
        filePathList.clear();
        currentNum = 0;
        if (mediaPaths == null || mediaPaths.size() == 0) {
            return;
        }

        filePathList.addAll(mediaPaths);

        showLoadingDialog(context, type, isDialog);

        // Starts with the first path; later paths are taken from filePathList by currentNum inside
        // the upload callback.
        upFile(context, mediaPaths.get(0), type, filePathList.size(), fileCallBack, isDialog);
    }

    /**
     * fileSize is the batch size fixed at the start; it decides when the chain ends and gives the
     * failed count in error messages.
     */
    private void upFile(final Context context, final String filePath,
                        final String type, final int fileSize, final FileCallBack fileCallBack,
                        final boolean isDialog) {
        // A finished Activity or an empty path makes the step return without calling fileCallBack,
        // so the remaining files are not processed.
        if (context instanceof Activity && CommonUtils.isActivityFinished((Activity) context)) {
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // The compression mode comes from type converted to an int: 1 compresses an image and 2 a
        // video.
        CompressionAsyncTask compressionAsyncTask = new CompressionAsyncTask(context, TypeConverter.stringToInt(type),
                new CompressionCallBack() {
                    @Override
                    public void onSuccess(String successPath) {
                        // An empty path means compression gave no output, so the chain stops
                        // and fileCallBack is told.
                        if (TextUtils.isEmpty(successPath)) {//压缩失败
                            dismissLoadingDialog(isDialog);
                            fileCallBack.onError("已上传:" + (currentNum) + ",失败：" + (fileSize - currentNum));
                            return;
                        }
                        File file = new File(successPath);
                        // The compressed file is sent with type and a fixed "1" for the
                        // hxe_header_img parameter.
                        uploadFile(context, file, type, "1",
                                new RetrofitListener<UploadBean>() {
                                    @Override
                                    public void onSuccess(UploadBean bean) {
                                        if (bean.isResult()) {
                                            if (bean.getData() != null) {
                                                PscSourcesBean pscSourcesBean = new PscSourcesBean();
                                                pscSourcesBean.setUrl(bean.getData().getSrc());
                                                pscSourcesBean.setPath(filePath);
                                                // Type "1" maps to sourceType 0 and "2" maps to 1;
                                                // any other type leaves sourceType at the
                                                // PscSourcesBean default.
                                                switch (type) {
                                                    case "1":
                                                        pscSourcesBean.setSourceType(0);
                                                        break;
                                                    case "2":
                                                        pscSourcesBean.setSourceType(1);
                                                        break;
                                                }
                                                fileCallBack.onSuccess(pscSourcesBean);
                                            } else {
                                                onError(context.getResources().getString(R.string.data_null));
                                                return;
                                            }
                                        } else {
                                            onError(bean.getMsg());
                                            return;
                                        }

                                        // The result-false and null-data branches do not reach
                                        // here; onError there dismisses the dialog, reports the
                                        // counts and ends the chain.
                                        currentNum++;

                                        // Example with three paths: after the first success
                                        // currentNum is 1, so path 1 starts next and the label
                                        // shows 2/3; after the third success currentNum is 3 and
                                        // the dialog closes.
                                        if (currentNum < fileSize) {
                                            upFile(context, filePathList.get(
                                                    currentNum), type, fileSize, fileCallBack, isDialog);

                                            // The label is 1-based, hence currentNum + 1 for the
                                            // file just started.
                                            setLoadingState(isDialog, context, (currentNum + 1), type);
                                        } else {
                                            dismissLoadingDialog(isDialog);
                                        }
                                    }

                                    @Override
                                    public void onError(String content) {
                                        // Counts are taken at the moment of failure: if the second
                                        // of five files fails, currentNum is 1, so the message
                                        // reads uploaded 1, failed 4. The server message or the
                                        // data-null text is toasted after the counts.
                                        dismissLoadingDialog(isDialog);
                                        ToastUtil.showToast("已上传:" + (currentNum) + ",失败：" + (fileSize - currentNum));

                                        fileCallBack.onError("已上传:" + (currentNum) + ",失败：" + (fileSize - currentNum));

                                        ToastUtil.showToast(content);
                                    }
                                });
                    }
                });

        // Compressed output goes to the public Pictures directory; the arguments are the source
        // path, then the destination directory.
        compressionAsyncTask.execute(filePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
        );

    }

    /**
     * Opens a non-cancelable loading dialog and labels it for file 1 of the batch; does nothing
     * when isDialog is false.
     */
    private void showLoadingDialog(Context context, String type, boolean isDialog) {
        if (!isDialog) {
            return;
        }

        CustomDialogUtils.showLoadingDialog(context, null, false);

        setLoadingState(isDialog, context, 1, type);
    }

    private void dismissLoadingDialog(boolean isDialog) {
        if (!isDialog) {
            return;
        }
        CustomDialogUtils.dismissLoadingDialog();
    }

    /**
     * The label is "index/total" plus an image unit for type "1" or a video unit for "2"; other
     * types leave the label unchanged. The total is read from filePathList, so the list must be
     * filled first.
     */
    private void setLoadingState(boolean isDialog, Context context, int index, String type) {
        if (!isDialog) {
            return;
        }

        switch (type) {
            case "1":
                CustomDialogUtils.setLoadingState(context, index + "/" + filePathList.size() + "张图片");
                break;
            case "2":
                CustomDialogUtils.setLoadingState(context, index + "/" + filePathList.size() + "个视频");
                break;
        }
    }

    /**
     * Returns "uploaded/total", for example "2/5" after two successes in a batch of five.
     */
    public String getCurrentProgress() {
        return currentNum + "/" + filePathList.size();
    }

    /**
     * True once currentNum reaches size - 1. With three paths it is true at currentNum 2 and
     * above; an empty list gives true because 0 is not below -1.
     */
    public boolean isUpFinished() {
        return currentNum < filePathList.size() - 1 ? false : true;
    }

    /**
     * Static, so callers can upload a single file directly; the result reaches callback through
     * UICallback's main-thread handler methods.
     */
    public static void uploadFile(Context mContext, File file, String type,
                                  String hxeHeaderImg,
                                  final RetrofitListener<UploadBean> callback) {
        // Token, type and hxe_header_img are added on top of whatever TokenMap already holds for
        // the context.
        Map<String, String> params = new TokenMap(mContext);
        params.put("token", BooleanConfig.getLoginToken(mContext));
        params.put("type", type);
        params.put("hxe_header_img", hxeHeaderImg);

        UICallback<UploadBean, String> uiCallback = new UICallback<UploadBean, String>() {
            @Override
            public void onUISuccess(UploadBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onUIFailure(String response) {
                callback.onError(response);
            }

            // A network failure is passed to the UI handler with the exception message, from which
            // it reaches callback.onError.
            @Override
            public void onFailure(Call call, IOException e) {
                if (mContext == null) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (mContext == null) {
                    return;
                }

                // The body is read before the status is checked. Only a 2xx body is parsed into
                // UploadBean; any other status reports a server error with the HTTP code.
                String responseStr = response.body().string();
                if (response.isSuccessful()) {
                    UploadBean uploadBean = FastJsonUtil.model(responseStr,
                            UploadBean.class);
                    mUIHandler.postSuccessMainHandler(uploadBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };

        OkHttpUtil.postFileCallBack(UrlConfig.REST_XUNDIAN_UPLOADFILE, file, params, uiCallback);
    }

    /**
     * Runs compression off the main thread and hands the output path to the callback on the main
     * thread in onPostExecute.
     */
    class CompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        int type;//1:图片压缩 2:视频压缩
        CompressionCallBack compressionCallBack;

        public CompressionAsyncTask(Context mContext, int type,
                                    CompressionCallBack compressionCallBack) {
            this.mContext = mContext;
            this.type = type;
            this.compressionCallBack = compressionCallBack;
        }

        @Override
        protected String doInBackground(String... paths) {
            // Stays empty when type is neither 1 nor 2 or when video compression throws
            // URISyntaxException; the upload chain treats an empty path as a compression failure.
            String filePath = "";
            switch (type) {
                case 1:
                    // Image compression takes the destination as a File directory, while video
                    // compression takes it as a path string.
                    filePath = SiliCompressor.with(mContext).compress(paths[0], new File(paths[1]));
                    break;
                case 2:
                    //视频路径 , 压缩视频存的地址
                    try {
                        filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            return filePath;
        }

        @Override
        protected void onPostExecute(String path) {
            compressionCallBack.onSuccess(path);
        }
    }

    public interface CompressionCallBack {
        /**
         * @param successPath 压缩成功的路径
         */
        void onSuccess(String successPath);

    }

    /**
     * Receives one onSuccess per uploaded file, in order, then at most one onError, which ends the
     * batch.
     */
    public interface FileCallBack {
        void onSuccess(PscSourcesBean pscSourcesBean);

        void onError(String message);
    }

}
