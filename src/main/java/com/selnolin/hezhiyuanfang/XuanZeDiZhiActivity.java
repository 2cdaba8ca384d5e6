/*
 * Lets the user pick a place on a Baidu map and returns it to the calling activity. The map opens
 * centred on the stored position in Datas. Each time a pan or zoom settles, the new centre is kept
 * in latLng and sent to Baidu's reverse geocoder, whose answer replaces add and the position text.
 * The locate button jumps back to the stored position, and the save text returns lat, lng and add
 * in a RESULT_OK intent.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.selnolin.model.AddM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.yolanda.nohttp.NoHttp;

public class XuanZeDiZhiActivity extends BaseActivity {

    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_dangqianweizhi)
    TextView tvDangqianweizhi;
    /**
     * The centre chosen so far; it starts as the stored position and is read when saving.
     */
    private LatLng latLng;
    private BaiduMap mBaiduMap;
    /**
     * The address text returned on save; it starts as Datas.ADD and is replaced by each successful
     * geocoder answer.
     */
    String add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuan_ze_di_zhi);
        ButterKnife.bind(this);
        changeTitle("选择地址");
        init();
        initBaiDuMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // MapView needs its own onPause, onResume and onDestroy calls; here it pauses before the
        // activity does.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    private void init() {
        tvTitleRight.setText("保存");
        add=Datas.ADD;
        tvDangqianweizhi.setText("当前位置：" + add);
    }

    private void initBaiDuMap() {
        //地图中心构造
        latLng = new LatLng(Datas.LAT, Datas.LNG);
        mBaiduMap = mapView.getMap();
        // Zoom is held between levels 12 and 20, so the start zoom of 15 below lies in range.
        mBaiduMap.setMaxAndMinZoomLevel(20, 12); // 设置最大，最小级别
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//地图类型
        mapView.showScaleControl(false);//地图比例尺
        // Relies on the logo being child index 1 of MapView; a different child order would hide
        // another view.
        mapView.getChildAt(1).setVisibility(View.INVISIBLE);//百度logo
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        //地图监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Only the settled state is used, so one lookup runs per finished gesture rather
                // than one per step of motion.
                latLng = new LatLng(status.target.latitude, status.target.longitude);
                getweizhi(false, latLng);
            }
        });
        //移动至地图中心
        MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @OnClick({R.id.bt_weizi, R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_weizi:
                // Resets the centre and the address to the stored position and Datas.ADD.
                latLng = new LatLng(Datas.LAT, Datas.LNG);
                MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
                add=Datas.ADD;
                tvDangqianweizhi.setText(Datas.ADD);
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                // Coordinates travel as strings made by concatenation, so latitude 39.9 becomes
                // "39.9"; the receiver must read the lat and lng extras as strings.
                intent.putExtra("lat", latLng.latitude + "");
                intent.putExtra("lng", latLng.longitude + "");
                intent.putExtra("add", add);
                this.setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 获取地址
     */
    private void getweizhi(boolean isview, LatLng latLng) {
        // Sends the point as latitude,longitude, and pois=1 asks for nearby points of interest as
        // well as the address. The parameter latLng hides the field of the same name, and isview
        // is passed on as the last queue argument.
        String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + latLng.latitude
                + "," + latLng.longitude + "&output=json&pois=1&ak=YOUR_BAIDU_AK";
        mRequest = NoHttp.createStringRequest(url, Const.GET);
        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListener(this, true, AddM.class) {
            @Override
            public void doWork(Object o, boolean isFromCache) {
                // The raw response text is parsed into AddM here; an empty response changes
                // nothing and shows no message.
                if (!TextUtils.isEmpty((String) o)) {
                    Gson gson = new Gson();
                    AddM base = gson.fromJson((String) o, AddM.class);
                    // Status 0 is success. With POIs [A, B], add becomes A's name; with a null or
                    // empty list it falls back to the street.
                    if (base.getStatus() == 0) {
                        if (base.getResult().getPois() != null && !base.getResult().getPois().isEmpty()) {
                            add = base.getResult().getPois().get(0).getName();
                        } else {
                            add = base.getResult().getAddressComponent().getStreet();
                        }

                        tvDangqianweizhi.setText("当前位置：" + add);

                    } else {
                        showtoa("获取地址失败");
                    }
                }
            }
        }, true, isview);
    }
}
