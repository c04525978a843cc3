// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions), which no registry
// here serves. request(perms...) gives an Observable that emits one Boolean, true when every
// permission is granted: at once when they are already held, otherwise after Android's own
// permission request, whose result a headless fragment of the activity receives.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                boolean all = true;
                for (String permission : permissions) {
                    all &= isGranted(permission);
                }
                if (all || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(all);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = mActivity.getFragmentManager();
                ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new ResultFragment();
                    fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }
                fragment.emitter = emitter;
                fragment.requestPermissions(permissions, REQUEST_CODE);
            }
        });
    }

    /** Receives the result of the system permission request. */
    public static class ResultFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        public ResultFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            e.onNext(all);
            e.onComplete();
        }
    }
}
