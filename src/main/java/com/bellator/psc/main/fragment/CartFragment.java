/*
 * Shows the cart screen by inflating its layout, and adds nothing beyond the base fragment's
 * behavior.
 */
package com.bellator.psc.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;

public class CartFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_psc_cart, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
