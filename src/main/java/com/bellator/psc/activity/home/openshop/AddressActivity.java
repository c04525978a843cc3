/*
 * Hosts a drill-down chooser that stacks AddressListFragment lists, province first, then city,
 * then district, in one container. The fragments report each pick back here. setPid and setCid
 * store the province and city, and setDid or toFinish packs everything stored into the activity
 * result and closes. Because the result is built from the stored fields, the province must be
 * picked before the city, and the city before the district.
 */
package com.bellator.psc.activity.home.openshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class AddressActivity extends BaseActivity {
    private String tag = "AddressActivity";

    /**
     * Filled by setPid and setCid. They stay null if a result is built before those calls.
     */
    private String p_name;
    private String c_name;
    private String p_id;
    private String c_id;
    @InjectView(id = R.id.iv_titlebar_left)
    ImageView iv_titlebar_left;
    @InjectView(id = R.id.title_text)
    TextView title_text;
    @InjectView(id = R.id.liner_loading)
    LinearLayout liner_loading;
    @InjectView(id = R.id.tv_loading)
    TextView tv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化标题栏并加载省份列表
     */
    private void initView() {
        title_text.setText("选择地址");
        iv_titlebar_left.setImageResource(R.drawable.dx2_back);
        iv_titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The root list gets an empty id and the "province" category. It is not put on the back
        // stack, so pressing back from the province list closes the activity.
        Fragment fragment = new AddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        bundle.putString("category", "province");
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_area, fragment);
        transaction.commit();
    }

    /**
     * Every fragment level shows and hides this single loading overlay owned by the activity.
     */
    public LinearLayout getLiner_loading() {
        return liner_loading;
    }

    /**
     * Each later level is added on top of the previous list in fl_area and pushed to the back
     * stack. Back then pops to the previous level, whose list is still loaded. The category picks
     * which request the new fragment makes.
     */
    public void addCityFragmentToStack(String id, String category) {
        Fragment fragment = new AddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("category", category);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_area, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Records the chosen province for the final result. It is called just before the city list is
     * opened.
     */
    public void setPid(String id, String name) {
        this.p_id = id;
        this.p_name = name;
    }

    /**
     * Records the chosen city before the district check runs.
     */
    public void setCid(String id, String name) {
        this.c_id = id;
        this.c_name = name;
    }

    /**
     * Final step for the full path. It returns the province, city and district names and ids with
     * RESULT_OK and closes the chooser.
     */
    public void setDid(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("extra_p_name", p_name);
        intent.putExtra("extra_c_name", c_name);
        intent.putExtra("extra_d_name", name);
        intent.putExtra("extra_p_id", p_id);
        intent.putExtra("extra_c_id", c_id);
        intent.putExtra("extra_d_id", id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns only province and city extras. It is used when the chosen city has no district data.
     */
    public void toFinish() {
        Intent intent = new Intent();
        intent.putExtra("extra_p_name", p_name);
        intent.putExtra("extra_c_name", c_name);
        intent.putExtra("extra_p_id", p_id);
        intent.putExtra("extra_c_id", c_id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address;
    }


}
