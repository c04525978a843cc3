/*
 * Shows the support location on a Baidu map with a jumping marker, opens the dialer for the
 * support number, and opens the Baidu Map app at a marker when the map is tapped. The activity's
 * onResume, onPause and onDestroy are forwarded to the MapView, as the map SDK requires. The
 * marker is added in onMapLoaded, once the map reports it has loaded, at the same point the camera
 * centers on.
 */
package com.bellator.psc.activity.home.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.util.ToastUtil;

public class ContactUsActivity extends ActionBarActivity implements
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMapLoadedCallback
{
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_contact_us;
    }

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle("软件技术支持");

        mMapView = (MapView) findViewById(R.id.mv_map);
        mBaiduMap = mMapView.getMap();

        // onMapLoaded places the marker at these same coordinates; zoom 18 gives a close view
        // around them.
        LatLng ll = new LatLng(30.667277, 104.080830); //设置显示的中心
        MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setMyLocationEnabled(true);

        //开启点击事件
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMapLoadedCallback(this);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 联系开发方
     *
     * @param view
     */
    public void onCall(View view)
    {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 地图点击事件
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng)
    {
        try
        {
            Intent intent = new Intent();
            String uri = "baidumap://map/marker?location=30.666794,104.080022&title=示例科技&content=示例省示例市示例区示例路1号&traffic=on";

            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }
        catch (Exception e)
        {
            // startActivity throws when no app handles the baidumap scheme. The catch turns that,
            // or any other exception, into a prompt to install the app.
            ToastUtil.showToast("请先安装百度地图");
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi)
    {
    }

    @Override
    public void onMapLoaded()
    {
        // An anchor of 0.5, 0.5 centers the icon on the point instead of standing its bottom edge
        // there.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location_red);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .icon(bitmap)
                .animateType(MarkerOptions.MarkerAnimateType.jump)
                .anchor(0.5f, 0.5f)
                .position(new LatLng(30.667277, 104.080830));

        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }
}
