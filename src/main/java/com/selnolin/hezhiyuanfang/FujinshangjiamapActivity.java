/*
 * Shows nearby merchants as map markers with a swipeable strip of merchant cards above them,
 * searchable by name and filterable by category. onCreate binds views, places the camera and the
 * user's own marker, then requests the merchant list (getdata) and the category list (gettype).
 * Each merchant response rebuilds the cards and, through set, the markers. The current card index
 * num and each marker's z-index both point into luXianM's list, which doclick and the marker
 * listener read to open details, dial, chat or navigate. The category popup reads fenlei, stores
 * cat_id and reloads.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.flyco.animation.BounceEnter.BounceLeftEnter;
import com.flyco.animation.SlideExit.SlideLeftExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.FuJinAdapter;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.uiv2.PublishStore_A;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.json.JSONObject;

public class FujinshangjiamapActivity extends BaseActivity implements LocationSource, AMap.OnMapTouchListener {
    @Bind(R.id.etss)
    EditText et_ss;
    @Bind(R.id.llvp)
    LinearLayout ll_vp;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.mapfujin)
    MapView mapView;
    @Bind(R.id.img_publish)
    ImageView imgPublish;
    /**
     * Rebuilt on each menu tap once categories exist; doclick dismisses it, so it must have been
     * shown first.
     */
    private SimpleCustomPop mQuickCustomPopup;
    /**
     * Empty or null means no category filter is sent with the merchant request.
     */
    private String cat_id;
    private int pager = 1;
    private AMap aMap;
    private MarkerOptions markerOption;
    /**
     * The user's position, from the intent's lat and lng extras, set in initMap; it places the
     * user's own marker.
     */
    private LatLng latLng;
    /**
     * Index of the category last picked in the popup.
     */
    int typenum = 0;
    ArrayList<View> viewList = new ArrayList<View>();
    FuJinAdapter adapter;
    ViewPager viewpager;
    View llviewpager;
    /**
     * Index of the card now shown; getdata resets it to 0 and MyListener updates it on swipe, and
     * doclick uses it to pick the merchant.
     */
    int num;
    // guards against running the same search twice before the previous request finishes
    int number;
    /**
     * Camera zoom: 12 when the located city matches Datas.CITY, 10 otherwise, chosen in initMap.
     */
    int zoom=12;


    /**
     * Views must be bound before init and initMap touch them, and mapView.onCreate must get the
     * saved state before getMap is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fujinshangjiamap);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        changeTitle("探索发现");
        init();
        if (aMap == null) {
            aMap = mapView.getMap();
            initMap();
        }
        // Both requests start together; categories are preloaded so the first menu tap can open
        // the popup directly.
        getdata(true);
        gettype(1, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to keep its rendering in step with the
        // activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own destroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    private void init() {
        imgTitleRigth1.setImageResource(R.drawable.head_menu_icon);
        imgTitleRigth.setImageResource(R.drawable.head_menu01_icon);
        et_ss.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts either the keyboard's send action or a hardware Enter key; returning
                // true consumes the event so the text field does nothing further.
                if (i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // number goes back to 0 at the end of getdata's onFinally.
                    if (number == 0) {
                        number = 1;
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(new View(baseContext).getWindowToken(), 0);

                        getdata(false);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.img_publish, R.id.img_title_rigth, R.id.img_title_rigth1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_rigth:
                Intent intent=new Intent(baseContext,FujinShangJiaListActivity.class);
                // The caller's coordinates are passed through unchanged to the list screen, with 0
                // when an extra is absent.
                intent.putExtra("lat", getIntent().getDoubleExtra("lat", 0));
                intent.putExtra("lng", getIntent().getDoubleExtra("lng", 0));
                startActivity(intent);
                break;
            case R.id.img_title_rigth1:
                // Without categories this only starts the request, which stores fenlei; the popup
                // opens on a later tap.
                if (fenlei != null) {
                    mQuickCustomPopup = new SimpleCustomPop(this);
                    mQuickCustomPopup.alignCenter(true)
                            .anchorView(imgTitleRigth1)
                            .gravity(Gravity.BOTTOM)
                            .offset(0, 0)
                            .showAnim(new BounceLeftEnter())
                            .dismissAnim(new SlideLeftExit())
                            .dimEnabled(false)
                            .show();
                } else {
                    // Type 2 and the second flag differ from the onCreate call; gettype forwards
                    // the flag to the request queue.
                    gettype(2, true);
                }
                break;
            case R.id.img_publish:
                // A stored login value of 1 means signed in; any other value, including a missing
                // one, goes to the login screen.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    startActivity(new Intent(baseContext, LoginActivity.class));
                } else {
                    Intent i = new Intent(baseContext, PublishStore_A.class);
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * Handles clicks from the popup and the merchant cards; every merchant action reads the entry
     * at index num in luXianM's list, so a load must have succeeded first.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.viewtop:
            case R.id.view_right:
                mQuickCustomPopup.dismiss();
                break;
            case R.id.ll_shangjia:
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    startActivity(new Intent(baseContext, LoginActivity.class));
                } else {
                    Intent ii = new Intent(this, ShangJiaInfoActivity.class);
                    ii.putExtra("id", luXianM.getData().getList().get(num).getId());
                    startActivity(ii);
                }
                break;
            case R.id.ll_dianhua:
                // An empty phone number shows a notice instead of opening the dialer.
                if (!TextUtils.isEmpty(luXianM.getData().getList().get(num).getPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + luXianM.getData().getList().get(num).getPhone())));
                }else{
                    CommonUtil.showToask(baseContext,"用户未提供手机号，请选择其他联系方式");
                }
                break;
            case R.id.ll_zixun:
                // Opens a private chat keyed by the merchant's uid, with the merchant name as
                // title.
                RongIM.getInstance().startConversation(baseContext, Conversation.ConversationType.PRIVATE, luXianM.getData().getList().get(num).getUid(), luXianM.getData().getList().get(num).getMer_name());
                break;
            case R.id.ll_daohang://高德
                // Latitude and longitude arrive as strings and are parsed here before being handed
                // to startNavi.
                startNavi(Double.parseDouble(luXianM.getData().getList().get(num).getLat()), Double.parseDouble(luXianM.getData().getList().get(num).getLng()),luXianM.getData().getList().get(num).getAddress());
                break;
        }
    }
    LuXianM luXianM;
    /**
     * Builds a signed POST with page, the intent's lng and lat, and optionally cat_id and the
     * typed name as mer_name, then queues it. doWork stores the parsed model and onFinally
     * rebuilds the cards and markers; b is forwarded to the queue.
     */
    public void getdata(final boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.merchants, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("lng", getIntent().getDoubleExtra("lng", 0));
        mRequest.add("lat", getIntent().getDoubleExtra("lat", 0));
        if (!TextUtils.isEmpty(cat_id)) {
            mRequest.add("cat_id", cat_id);
        }
        if (!TextUtils.isEmpty(et_ss.getText().toString())) {
            mRequest.add("mer_name", et_ss.getText().toString());
        }
        final String Nonc = Nonce.getNonce();
        final String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order; the
        // same nonce and timestamp go in their own headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {

            @Override
            public void doWork(Object o, boolean isNetSucceed) {
                try {
                    luXianM = (LuXianM) o;
                    // Cleared here so the new cards replace the old ones instead of being
                    // appended.
                    viewList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, boolean isNetSucceed) {
                super.onFinally(jsonObject, resultCode, isNetSucceed);
                // The previous strip is removed first, so the container holds at most the one
                // strip added at the end.
                ll_vp.removeAllViews();
                // A result code of "1" marks success; any other code goes to the failure branch
                // below.
                if ("1".equals(resultCode)) {
                    // A fresh strip and ViewPager are inflated for every successful load,
                    // replacing the earlier reference.
                    llviewpager = View.inflate(baseContext, R.layout.viewpager, null);
                    viewpager = (ViewPager) llviewpager.findViewById(R.id.viewpagerfujin);
                    for (int i = 0; i < luXianM.getData().getList().size(); i++) {
                        View view = View.inflate(baseContext, R.layout.item_fujinshangjia, null);
                        ImageView img = (ImageView) view.findViewById(R.id.img_item_shangjia);
                        LinearLayout ll_zixun = (LinearLayout) view.findViewById(R.id.ll_zixun);
                        ImageLoader.getInstance().displayImage(luXianM.getData().getList().get(i).getCover(), img);
                        TextView name = (TextView) view.findViewById(R.id.tv_itemshangjia_name);
                        TextView add = (TextView) view.findViewById(R.id.tv_itemshangjia_add);
                        TextView type = (TextView) view.findViewById(R.id.tv_itemshangjia_liulan);
                        name.setText(luXianM.getData().getList().get(i).getMer_name());
                        add.setText(luXianM.getData().getList().get(i).getAddress());
                        // Merchants whose source is "1" get no chat button; INVISIBLE keeps its
                        // space so the card layout does not shift.
                        if ("1".equals(luXianM.getData().getList().get(i).getSource())) {
                            ll_zixun.setVisibility(View.INVISIBLE);
                        }else{
                            ll_zixun.setVisibility(View.VISIBLE);
                        }
                        type.setText("浏览：" + luXianM.getData().getList().get(i).getLook_num());
                        viewList.add(view);
                    }
                    // The new list starts at its first card, so the selected index starts over
                    // too.
                    num = 0;
                    adapter = new FuJinAdapter(viewList);
                    viewpager.setAdapter(adapter);
                    // Only page selection matters to MyListener; it keeps num in step with the
                    // visible card.
                    viewpager.setOnPageChangeListener(new MyListener());

                    // The map is redrawn on every successful load. An empty list clears the
                    // previous markers.
                    if(luXianM.getData().getList().size()!=0){
                        LatLng b = new LatLng(Double.parseDouble(luXianM.getData().getList().get(0).getLat()), Double.parseDouble(luXianM.getData().getList().get(0).getLng()));
                        set(b);
                    } else {
                        set(null);
                    }
                } else {
                    // On failure only the user's own marker is redrawn, and only when the located
                    // city equals Datas.CITY; the old cards are hidden.
                    aMap.clear();
                    if(Datas.DINGWEWICITY.equals(Datas.CITY)){
                        MarkerOptions markerOption =new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.zb))
                                .draggable(false);
                        aMap.addMarker(markerOption).setZIndex(-1);
                    }
                    if (viewpager != null) {
                        viewpager.setVisibility(View.GONE);
                    }
                }
                // On failure this re-attaches the strip from the last success, which the branch
                // above has hidden.
                if (llviewpager != null)
                    ll_vp.addView(llviewpager);
                // Cleared for every result code, so the next search from the text box can start.
                number = 0;
            }
        }, false, b);
    }

    LuXianM fenlei;

    /**
     * Requests the category list with the same signing headers as getdata and no body fields;
     * doWork stores it in fenlei for the popup.
     */
    public void gettype(final int type, boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.merCartegory, Const.POST);
        final String Nonc = Nonce.getNonce();
        final String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {

            @Override
            public void doWork(Object o, boolean isNetSucceed) {
                try {
                    fenlei = (LuXianM) o;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, b);
    }

    /**
     * Popup menu of categories, each row showing a name and a cover image from fenlei.
     */
    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.popu_caidan, null);
            listView = (ListView) inflate.findViewById(R.id.listview);
            if (fenlei != null) {
                // When fenlei is null the list gets no adapter and shows no rows.
                listView.setAdapter(new CommonAdapter<LuXianM.DataBean.ListBean>(baseContext, R.layout.item_fujinshangjiatype, fenlei.getData().getList()) {
                    @Override
                    public void convert(ViewHolder holder, LuXianM.DataBean.ListBean lishi) {
                        CircleImageView imageView = holder.getView(R.id.img_fenlei);
                        TextView name = holder.getView(R.id.tv_shangjiatype);
                        name.setText(lishi.getMerchant_name());
                        ImageLoader.getInstance().displayImage(lishi.getCover(), imageView);
                    }
                });
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mQuickCustomPopup.dismiss();
                    // The row position indexes fenlei's list directly; that category id becomes
                    // the filter for the reload.
                    cat_id = fenlei.getData().getList().get(i).getId();
                    typenum = i;
                    // The reload also sends whatever name is still in the search box, so both
                    // filters can apply.
                    getdata(true);
                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }

        ListView listView;
    }

    /**
     * Registered as the map's touch listener in initMap, but touches cause no action here.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    //地图操作
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Picks the zoom, centres the camera on the intent coordinates, adds the user's marker and
     * installs the marker tap handler.
     */
    private void initMap() {

        try {
            // The suffix character is stripped from the located city before comparing it with
            // Datas.CITY; for example two names that match after stripping give zoom 12, different
            // names give 10. If this throws, zoom stays at 12.
            Datas.DINGWEWICITY = Datas.DINGWEWICITY.replace("市", "");
            if (Datas.DINGWEWICITY.equals(Datas.CITY)) {
                zoom = 12;
            } else {
                zoom = 10;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Missing extras default to 0, which puts the camera at latitude 0, longitude 0.
        latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        // The camera position takes the target, the zoom, a tilt of 30 and a bearing of 30.
        aMap.moveCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition(
                        latLng, zoom, 30,
                        30)));
        // Zoom is limited to 7 through 20; zoom is either 10 or 12, so the zoomTo that follows
        // stays inside those limits.
        aMap.setMaxZoomLevel(20);
        aMap.setMinZoomLevel(7);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.zb))
                .draggable(false);
        // The z-index of -1 is what the marker tap handler below uses to recognise the user's own
        // marker.
        aMap.addMarker(markerOption).setZIndex(-1);
        aMap.setOnMapTouchListener(this);
        // Returning false in every case lets the map go on with its default marker-tap behaviour
        // after this handler.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    startActivity(new Intent(baseContext, LoginActivity.class));
                }else{
                    // The z-index holds the merchant's list index, set in set(). The user's own
                    // marker has z-index -1, so tapping it opens nothing.
                    int num = (int) marker.getZIndex();
                    if (num < 0) {
                        return false;
                    }
                    Intent i = new Intent(baseContext, ShangJiaInfoActivity.class);
                    i.putExtra("id", luXianM.getData().getList().get(num).getId());
                    startActivity(i);
                }
                return false;
            }
        });

    }


    /**
     * Clears the map and adds one marker per merchant with z-index equal to its list index, which
     * the tap handler reads back. The point argument is not read. With MainActivity.shangjiatypes
     * null every merchant gets the default icon; otherwise each category whose id equals the
     * merchant's cat_id adds a marker drawn from MainActivity.Mybits at that category's index. For
     * example a merchant at index 3 with cat_id "5", where category 2 has id "5", gets
     * Mybits.get(2) and z-index 3; with no matching category it gets no marker.
     */
    public void set(LatLng point) {
        aMap.clear();
        for (int mapi = 0; mapi < luXianM.getData().getList().size(); mapi++) {

            LatLng llText = new LatLng(Double.parseDouble(luXianM.getData().getList().get(mapi).getLat()), Double.parseDouble(luXianM.getData().getList().get(mapi).getLng()));
            if (MainActivity.shangjiatypes == null) {
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end_icon))
                        .position(llText).draggable(false);
                aMap.addMarker(markerOption).setZIndex(mapi);
            } else {
                for (int j = 0; j < MainActivity.shangjiatypes.getData().getList().size(); j++) {
                    if (MainActivity.shangjiatypes.getData().getList().get(j).getId().equals(luXianM.getData().getList().get(mapi).getCat_id())) {
                        View viewd = View.inflate(baseContext, R.layout.item_imgs, null);
                        ImageView imageView = (ImageView) viewd.findViewById(R.id.img_ditu);
                        // Mybits is read with the category index j, so it has to be in the same
                        // order as the shangjiatypes list.
                        imageView.setImageBitmap(MainActivity.Mybits.get(j));
                        MarkerOptions markerOption = new MarkerOptions().position(llText).icon(BitmapDescriptorFactory.fromView(viewd)).draggable(false);
                        aMap.addMarker(markerOption).setZIndex(mapi);
                    }
                }
            }
        }
        // As in the failure branch, the user's own marker is drawn only when the located city
        // equals Datas.CITY.
        if(Datas.DINGWEWICITY.equals(Datas.CITY)){
            MarkerOptions markerOption =new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.zb))
                    .draggable(false);
            aMap.addMarker(markerOption).setZIndex(-1);
        }
    }

    /**
     * Only onPageSelected has a body; it records the page index in num for doclick.
     */
    private class MyListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            num = arg0;
        }
    }
    /**
     * Tries an external navigation app first; if the intent cannot be started, the catch block
     * opens a web route page in a browser instead.
     */
    public void startNavi(double lat,double lng,String add){
        try {
            StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap")
                    .append("&dlat=").append(lat)
                    .append("&dlon=").append(lng)
                    .append("&dname=").append(add)
                    .append("&dev=").append(1)
                    .append("&t=").append(0);
            // The intent targets one package, so startActivity throws when that app is not
            // installed, which sends control to the fallback.
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat="+lat+"&lon="+lng+"&dev=1&style=2"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            // Builds the web route URL from Datas.LNG, Datas.LAT, Datas.ADD and the destination
            // values, concatenated without URL encoding.
            String url="https://ditu.amap.com/dir?type=car&policy=2&from%5Blnglat%5D="+Datas.LNG+"%2C"+Datas.LAT+"&from%5Bname%5D="+ Datas.ADD +"&to%5Blnglat%5D="+lng+"%2C"+lat+"&to%5Bname%5D="+add+"&src=mypage&callnative=0";
            // Uri.parse takes the string as it is; the merchant address and Datas.ADD go into the
            // query without encoding.
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }
    }

}
