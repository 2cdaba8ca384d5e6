/*
 * Shows a driving route through cities passed in the intent and lets the user search places to
 * navigate to. onCreate reads the city list, init filters it into locations, which fixes start,
 * end and waypoints, and searchRouteResult sends an asynchronous drive query. onDriveRouteSearched
 * then draws the first path and a labelled marker per kept city; tapping one opens
 * FujinshangjiamapActivity for that city. Pressing send or enter in the search box requests place
 * suggestions that fill the list, and tapping a row opens navigation in the AMap app or a web map.
 */
package com.selnolin.hezhiyuanfang;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.selnolin.model.LuXianInfo;
import com.selnolin.model.MapBiaoZhu;
import com.selnolin.share.Datas;
import com.selnolin.utils.AMapUtil;
import com.selnolin.utils.DrivingRouteOverlay;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

/**
 * The activity implements the map click, marker click, info window and route search callbacks
 * itself; only the drive route callback does work, and the rest return null, false or nothing.
 */
public class LuXianMapActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.et_ss)
    EditText etSs;
    @Bind(R.id.listview)
    ListView listview;
    private AMap aMap;
    private LatLng mStartPoint1;//起点
    private LatLng mEndPoint1;//终点
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Holds the kept city coordinates in citylist order. Its first and last entries become start
     * and end, and the whole list is also sent as the drive query's waypoints.
     */
    ArrayList<LatLonPoint> locations = new ArrayList<>();
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Created on first use and reused. It is shown before each search and dismissed when the drive
     * result arrives or the activity is destroyed.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条
    LuXianInfo info;
    private LatLonPoint latLng;
    private LatLng latLngd;
    private MarkerOptions markerOption;
    /**
     * Backing list for the suggestion ListView. Row positions index straight into it, so it is
     * cleared and refilled before each new adapter is set.
     */
    ArrayList<MapBiaoZhu> biaozhus = new ArrayList<>();
    SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
    OnGetSuggestionResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_xian_map);
        ButterKnife.bind(this);
        changeTitle("路线");
        // The extra should hold at least one city with a usable latitude. Without one, no start or
        // end point is set and no route is searched.
        info = (LuXianInfo) getIntent().getSerializableExtra("citylist");
        // The MapView needs its lifecycle calls forwarded. onCreate must run here before init
        // calls getMap, and the other overrides forward resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);
        init();
        // Both points exist only when init kept at least one city, and one kept city makes start
        // and end the same point. These markers are later wiped by aMap.clear when the drive
        // result arrives.
        setfromandtoMarker();
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog first leaves no dialog window showing while the activity is torn
        // down. The suggestion search and the map view are released before super.onDestroy.
        dissmissProgressDialog();
        mSuggestionSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 设置起点和终点标记
     */
    private void setfromandtoMarker() {
        // Returns quietly when init found no usable city, which leaves the map without start and
        // end markers.
        if (mStartPoint1 == null || mEndPoint1 == null) {
            return;
        }
        aMap.addMarker(new MarkerOptions()
                .position(mStartPoint1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(mEndPoint1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // An existing map instance is reused. On the first call it comes from the MapView, which
        // must already have had onCreate.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // Keeps an entry only if its latitude text is non-empty and parses above zero; the
        // longitude is parsed with no check. Latitudes of empty, 0 and -3 are skipped, and 31.2 is
        // kept. A non-numeric value makes parseDouble throw NumberFormatException.
        for (int i = 0; i < info.getData().getCitylist().size(); i++) {
            if (!TextUtils.isEmpty(info.getData().getCitylist().get(i).getLat())) {
                if (Double.parseDouble(info.getData().getCitylist().get(i).getLat()) > 0) {
                    latLng = new LatLonPoint(Double.parseDouble(info.getData().getCitylist().get(i).getLat()), Double.parseDouble(info.getData().getCitylist().get(i).getLng()));
                    locations.add(latLng);
                }
            }
        }
        // Start and end come from the first and last entries that passed the filter above. The
        // LatLng forms feed the map markers, and the LatLonPoint forms feed RouteSearch.
        if (!locations.isEmpty()) {
            mStartPoint = locations.get(0);
            mEndPoint = locations.get(locations.size() - 1);
            mStartPoint1 = new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
            mEndPoint1 = new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude());
        }

        etSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action or a hardware enter key. The event can be
                // null for editor actions, hence the null check, and returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The typed text is searched with no city limit. Results arrive later through
                    // listener, not through this method.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(etSs.getText().toString())
                            .city("全国")
                            .citylimit(false));
                    return true;
                }
                return false;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes biaozhus directly, and this lines up because the adapter was
                // built from that same list.
                navigateToByAMap(biaozhus.get(i).getLat(), biaozhus.get(i).getLng(), biaozhus.get(i).getCity());
            }
        });
        listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null result or a null suggestion list hides the list and leaves biaozhus
                // unchanged.
                if (res == null || res.getAllSuggestions() == null) {
                    //未找到相关结果
                    listview.setVisibility(View.GONE);
                    return;
                }
                try {
                    //获取在线建议检索结果
                    listview.setVisibility(View.VISIBLE);
                    biaozhus.clear();
                    for (int i = 0; i < res.getAllSuggestions().size(); i++) {
                        // Suggestions with no point, or with a latitude at or below zero, are
                        // dropped, so the list can hold fewer rows than the result.
                        if (res.getAllSuggestions().get(i).pt != null && res.getAllSuggestions().get(i).pt.latitude > 0) {
                            MapBiaoZhu biaoZhu = new MapBiaoZhu();
                            biaoZhu.setCity(res.getAllSuggestions().get(i).city);
                            biaoZhu.setLat(res.getAllSuggestions().get(i).pt.latitude);
                            biaoZhu.setLng(res.getAllSuggestions().get(i).pt.longitude);
                            // The code field joins the district, a space and the current search
                            // text, and each row then shows the city followed by it.
                            biaoZhu.setCode(res.getAllSuggestions().get(i).district + " " + etSs.getText().toString());
                            biaozhus.add(biaoZhu);
                        }
                    }
                    listview.setAdapter(new CommonAdapter<MapBiaoZhu>(LuXianMapActivity.this, R.layout.item_city2, biaozhus) {
                        @Override
                        public void convert(ViewHolder holder, MapBiaoZhu s) {
                            holder.setText(R.id.tv_city2, s.getCity() + s.getCode());
                        }
                    });
                } catch (Exception e) {
                    // Any exception while filling the list is printed and swallowed. If it happens
                    // before setAdapter, the list keeps its previous adapter.
                    e.printStackTrace();
                }

            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The float z-index is cast back to an int. A marker added at index 2 reads 2.0,
                // so it passes the third citylist entry's latitude and longitude to
                // FujinshangjiamapActivity.
                int num = (int) marker.getZIndex();
                Intent intent = new Intent(baseContext, FujinshangjiamapActivity.class);
                intent.putExtra("lat", Double.parseDouble(info.getData().getCitylist().get(num).getLat()));
                intent.putExtra("lng", Double.parseDouble(info.getData().getCitylist().get(num).getLng()));
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Without a start point the search stops with a toast. mStartPoint is null only when init
        // kept no city.
        if (mStartPoint == null) {
            showtoa("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showtoa("终点未设置");
        }
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // All kept cities, start and end included, go in as waypoints. No avoid areas are
            // given, and the avoid-road text is empty.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                   locations, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // Centers on Datas.LAT and Datas.LNG at zoom 18 with 30 degrees of tilt and 30 of bearing,
        // following CameraPosition's target, zoom, tilt, bearing argument order.
        LatLng point = new LatLng(Datas.LAT, Datas.LNG);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 18, 30, 30)));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dissmissProgressDialog();
        // Clearing removes everything drawn so far, including the start and end markers from
        // setfromandtoMarker, so the overlay and city markers below replace them.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only errorCode 1000 draws anything. Any other code is shown as a toast holding just the
        // number.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn, even if the search offers several.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            baseContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    int taxiCost = (int) mDriveRouteResult.getTaxiCost();
                } else if (result != null && result.getPaths() == null) {
                }
                // Runs whenever errorCode is 1000, even when the path list is empty, and uses the
                // same latitude filter as init.
                for (int i = 0; i < info.getData().getCitylist().size(); i++) {
                    if (!TextUtils.isEmpty(info.getData().getCitylist().get(i).getLat())) {
                        if (Double.parseDouble(info.getData().getCitylist().get(i).getLat()) > 0) {
                            latLngd = new LatLng(Double.parseDouble(info.getData().getCitylist().get(i).getLat()), Double.parseDouble(info.getData().getCitylist().get(i).getLng()));
                            // Each marker's icon is a freshly inflated label view, showing the
                            // city name, turned into a bitmap.
                            View view = getLayoutInflater().inflate(R.layout.mapzuobiao, null);
                            TextView tv_ss = (TextView) view
                                    .findViewById(R.id.tv_diming);
                            // Index 0 gets one background, index locations.size() - 1 another, and
                            // all others a third. With three kept cities, indexes 0, 2 and 1 get
                            // btzhongjian, btlogin and btmain.
                            if (i == 0) {
                                tv_ss.setBackgroundResource(R.drawable.btzhongjian);
                            } else if (i == locations.size() - 1) {
                                tv_ss.setBackgroundResource(R.drawable.btlogin);
                            } else {
                                tv_ss.setBackgroundResource(R.drawable.btmain);
                            }
                            tv_ss.setText(info.getData().getCitylist().get(i).getCity_name());
                            markerOption = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromView(view))
                                    .position(latLngd)
                                    .draggable(true);
                            // Setting the z-index to i links the marker to citylist index i for the
                            // click handler. Skipped entries get no marker.
                            aMap.addMarker(markerOption).setZIndex(i);
                        }
                    }
                }
            }
        } else {
            showtoa(errorCode + "");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // The dialog is built on first use only. Style, message and cancelability are reset on
        // every call, and being cancelable lets the user close it with back.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 调用高德地图导航
     *
     * @param lat  导航纬度
     * @param lon  导航经度
     * @param name 目的地名称
     */
    private void navigateToByAMap(Double lat, Double lon, String name) {
        try {
            StringBuffer oFakeSchemeURL = new StringBuffer("androidamap://route?sourceApplication=");
            oFakeSchemeURL.append("amap").append("&dlat=")
                    .append(lat).append("&dlon=")
                    .append(lon).append("&dname=").append("地址").append("&dev=").append(1)
                    .append("&t=").append(0);
            // The app URI carries only the destination latitude and longitude, plus dev and style
            // flags set to 1 and 2.
            String url = "androidamap://navi?sourceApplication=appname" + "&poiname=" + "mapdemo"
                    + "&lat=" + lat + "&lon=" + lon + "&dev=1" + "&style=2";
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse(url));
            // Limiting the intent to the AMap app package makes startActivity throw when that app
            // is not installed, which sends control to the catch.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 未安装高德地图时改用网页版
            String url = "https://ditu.amap.com/dir?type=car&policy=2&from%5Blnglat%5D="
                    + Datas.LNG + "%2C" + Datas.LAT + "&from%5Bname%5D=" + Datas.ADD + "&to%5Blnglat%5D="
                    + lon + "%2C" + lat + "&to%5Bname%5D=" + name + "&src=mypage&callnative=0";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
