/*
 * Plots a route on a Baidu map and offers place search with navigation. The route comes as a
 * serialized extra of the launching intent. Its points with usable coordinates become labeled
 * markers joined by a dotted, textured polyline, and the camera is centered on the first one.
 * Typing a keyword requests suggestions; geocoded results fill a list, and tapping a row opens
 * Baidu Map navigation from the stored current position to that place. Tapping a marker opens
 * FujinshangjiamapActivity with that stop's coordinates. onCreate must bind views and build
 * mBaiduMap before init and getdata use them.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.selnolin.model.LuXianInfo;
import com.selnolin.model.MapBiaoZhu;
import com.selnolin.share.Datas;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

public class MapLuXianActivity extends BaseActivity {

    /**
     * Route read from the "citylist" extra; getdata and the marker click handler both index into
     * its city list.
     */
    LuXianInfo info;
    /**
     * Starts as the stored current position for the first camera move, then getdata overwrites it
     * with each plotted point in turn.
     */
    private LatLng latLng;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.et_ss)
    EditText etSs;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Parallel to locationIndexes: entry k here is the coordinate of city-list entry
     * locationIndexes.get(k). For example, if city 1 has an empty latitude, locations gets cities
     * 0 and 2 and locationIndexes holds 0 and 2.
     */
    ArrayList<LatLng> locations = new ArrayList<LatLng>();
    /**
     * Geocoded suggestions shown in the list; rebuilt on every suggestion result and indexed by
     * row position on tap.
     */
    ArrayList<MapBiaoZhu> biaozhus = new ArrayList<>();
    ArrayList<Integer> locationIndexes = new ArrayList<Integer>();
    Polyline mTexturePolyline;
    BitmapDescriptor mGreenTexture = BitmapDescriptorFactory
            .fromAsset("icon_road_green_arrow.png");

    OnGetSuggestionResultListener listener;
    /**
     * One searcher for the activity's lifetime; its listener is attached in initBaiDuMap and it is
     * destroyed in onDestroy.
     */
    SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();

    private BaiduMap mBaiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_lu_xian);
        ButterKnife.bind(this);
        changeTitle("路线");
        // Read before getdata, which dereferences it without a guard of its own.
        info = (LuXianInfo) getIntent().getSerializableExtra("citylist");
        // initBaiDuMap assigns mBaiduMap, which init uses to register the marker listener, so this
        // call must come first.
        initBaiDuMap();
        init();
        getdata();
    }

    private void init() {
        etSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the keyboard's send action or on any key event carrying Enter;
                // returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // City limiting is off, so suggestions may come from any city, not only the
                    // one named.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(etSs.getText().toString()).city("全国").citylimit(false));
                    return true;
                }
                return false;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes biaozhus directly because the adapter was built on that
                // same list.
                startNavi(biaozhus.get(position).getLat(), biaozhus.get(position).getLng(), biaozhus.get(position).getCity());
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // getdata stores each marker's city-list index as its title text, so parsing it
                // recovers the route entry behind the marker.
                int num = Integer.parseInt(marker.getTitle());
                Intent intent = new Intent(baseContext, FujinshangjiamapActivity.class);
                intent.putExtra("lat", Double.parseDouble(info.getData().getCitylist().get(num).getLat()));
                intent.putExtra("lng", Double.parseDouble(info.getData().getCitylist().get(num).getLng()));
                startActivity(intent);
                return false;
            }
        });
    }

    private void initBaiDuMap() {
        // 设定中心点坐标
        latLng = new LatLng(Datas.LAT, Datas.LNG);
        // 初始化地图
        mBaiduMap = mapView.getMap();
        // Zoom is clamped to levels 4 through 20; the initial level 6 lies inside that range.
        mBaiduMap.setMaxAndMinZoomLevel(20, 4);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(6.0f));
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 去掉百度地图的比例尺
        mapView.showScaleControl(false);
        // 隐藏地图的第二个子视图
        mapView.getChildAt(1).setVisibility(View.INVISIBLE);
        // 显示自己的位置图标
        mBaiduMap.setMyLocationEnabled(true);// 开启功能

        // 设置地图中心点以及缩放级别
        MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom
                (6.0f).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                mMapStatus);
        // 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // A null result or null suggestion list hides the list view. Otherwise biaozhus is rebuilt
        // from the usable suggestions and a new adapter is set; any exception is printed and the
        // list is left as it was.
        listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                try {
                    if (res == null || res.getAllSuggestions() == null) {
                        listview.setVisibility(View.GONE);
                        return;
                    }
                    listview.setVisibility(View.VISIBLE);
                    biaozhus.clear();
                    for (int i = 0; i < res.getAllSuggestions().size(); i++) {
                        // Suggestions without a point, or with a latitude of zero or less, are
                        // skipped, so list rows line up with biaozhus rather than with the raw
                        // result.
                        if (res.getAllSuggestions().get(i).pt != null && res.getAllSuggestions().get(i).pt.latitude > 0) {
                            MapBiaoZhu biaoZhu = new MapBiaoZhu();
                            biaoZhu.setCity(res.getAllSuggestions().get(i).city);
                            biaoZhu.setLat(res.getAllSuggestions().get(i).pt.latitude);
                            biaoZhu.setLng(res.getAllSuggestions().get(i).pt.longitude);
                            // The code field holds the district followed by the current search
                            // text; each row then shows the city immediately followed by this
                            // value.
                            biaoZhu.setCode(res.getAllSuggestions().get(i).district + " " + etSs.getText().toString());
                            biaozhus.add(biaoZhu);
                        }
                    }
                    listview.setAdapter(new CommonAdapter<MapBiaoZhu>(MapLuXianActivity.this, R.layout.item_city2, biaozhus) {
                        @Override
                        public void convert(ViewHolder holder, MapBiaoZhu item) {
                            holder.setText(R.id.tv_city2, item.getCity() + item.getCode());

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    /**
     * Walks the route's city list, keeps entries with a non-empty latitude above zero, and draws
     * them. A single point gets one marker; two or more get a polyline plus one marker per stop.
     */
    public void getdata() {
        for (int i = 0; i < info.getData().getCitylist().size(); i++) {
            if (!TextUtils.isEmpty(info.getData().getCitylist().get(i).getLat())) {
                if (Double.parseDouble(info.getData().getCitylist().get(i).getLat()) > 0) {
                    latLng = new LatLng(Double.parseDouble(info.getData().getCitylist().get(i).getLat()),
                            Double.parseDouble(info.getData().getCitylist().get(i).getLng()));
                    locations.add(latLng);
                    locationIndexes.add(i);
                }
            }
        }

        // With nothing plottable, no overlay is added and the camera stays where initBaiDuMap put
        // it.
        if (locations.isEmpty()) {
            return;
        }

        // One point gets a single marker with the layout's default label background and no
        // polyline.
        if (locations.size() == 1){
            View view = getLayoutInflater().inflate(R.layout.mapzuobiao, null);
            TextView tv_ss = (TextView) view.findViewById(R.id.tv_diming);
            tv_ss.setText(info.getData().getCitylist().get(locationIndexes.get(0)).getCity_name());
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
            LatLng llText = locations.get(0);
            OverlayOptions option = new MarkerOptions().icon(bdA).title(locationIndexes.get(0) + "").position(llText);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            marker.setZIndex(0);
            // 地图中心点初始化一下
            MapStatus mMapStatus = new MapStatus.Builder().target(llText).zoom(6.0f).build();
            // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            // 改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }else {
            // A 20-pixel dotted line through all kept points, in city-list order, drawn with the
            // arrow texture.
            OverlayOptions ooPolyline11 = new PolylineOptions().width(20)
                    .points(locations).dottedLine(true).customTexture(mGreenTexture);
            mTexturePolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline11);

            //画站点
            for (int i = 0; i < locations.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.mapzuobiao, null);
                TextView tv_ss = (TextView) view.findViewById(R.id.tv_diming);
                // The first stop, the last stop and the middle stops get different label
                // backgrounds. With three points, index 0 gets btzhongjian, index 2 gets btlogin,
                // and index 1 gets btmain.
                if (i == 0) {
                    tv_ss.setBackgroundResource(R.drawable.btzhongjian);
                } else if (i == locations.size() - 1) {
                    tv_ss.setBackgroundResource(R.drawable.btlogin);
                } else {
                    tv_ss.setBackgroundResource(R.drawable.btmain);
                }
                tv_ss.setText(info.getData().getCitylist().get(locationIndexes.get(i)).getCity_name());
                BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
                LatLng llText = locations.get(i);
                //在地图上添加Marker，并显示
                OverlayOptions option = new MarkerOptions().icon(bdA).title(locationIndexes.get(i) + "").position(llText);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);

                // The z-index equals the stop's position, so where markers overlap, later stops
                // draw above earlier ones.
                marker.setZIndex(i);
            }
        }

        // locations is non-empty here because of the earlier return, so get(0) exists; the camera
        // recenters on the first plotted stop at zoom 6.
        if (info != null && info.getData().getCitylist().size() > 0) {
            // 地图中心点初始化一下
            LatLng llText = locations.get(0);
            MapStatus mMapStatus = new MapStatus.Builder().target(llText).zoom
                    (6.0f).build();
            // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus
                    (mMapStatus);
            // 改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
    }

    /**
     * Opens Baidu Map navigation from Datas.LAT/LNG, labeled Datas.ADD, to the given point. If the
     * app reports that navigation is unsupported, the exception is printed and nothing else
     * happens.
     */
    public void startNavi(double lat, double lng, String name) {
        LatLng pt1 = new LatLng(Datas.LAT, Datas.LNG);
        LatLng pt2 = new LatLng(lat, lng);
        NaviParaOption para = new NaviParaOption().startPoint(pt1).endPoint(pt2).startName(Datas.ADD).endName(name);

        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle: it resumes after super.onResume and pauses
        // before super.onPause.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The suggestion searcher is released before the map view is destroyed.
        mSuggestionSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

}
