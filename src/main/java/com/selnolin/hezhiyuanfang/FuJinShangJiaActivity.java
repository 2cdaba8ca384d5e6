/*
 * Shows merchants near a position on a map, with a swipeable card strip below it, filtered by
 * typed name and by a category chosen from a popup. getdata posts a signed request with page,
 * position, city zone and optional filters. Its callback stores the answer in luXianM, builds one
 * card per merchant in a new ViewPager, and redraws the markers through set or setmine. MyListener
 * keeps num on the visible card, doclick acts on the merchant at num, and marker titles carry list
 * indexes so a marker tap maps back to the same list. gettype loads the categories into fenlei,
 * which the popup needs before it can open.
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.flyco.animation.BounceEnter.BounceLeftEnter;
import com.flyco.animation.SlideExit.SlideLeftExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.FuJinAdapter;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.json.JSONObject;

public class FuJinShangJiaActivity extends BaseActivity {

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

  /**
   * Category filter sent as cat_id. It is set from a popup row; while null or empty, no category
   * filter is sent.
   */
  private String cat_id;
  /**
   * Latest merchant response; num, card positions and marker titles are all indexes into its list.
   */
  LuXianM luXianM;
  /**
   * Index of the visible card. It is reset to 0 on each successful load and updated by MyListener.
   */
  int num;
  /**
   * Search guard: 1 while a keyboard-triggered search is pending, so repeated Enter presses send
   * one request. onFinally sets it back to 0.
   */
  int number;
  /**
   * Page number sent with each merchant request; nothing in this class changes it from 1.
   */
  private int pager = 1;

  private BaiduMap mBaiduMap;
  /**
   * Start position from the intent extras, used to center the map when it is set up.
   */
  private LatLng latLng;
  private SimpleCustomPop mQuickCustomPopup;

  int typenum = 0;

  /**
   * Category list from gettype. While it is null, onClick fetches it instead of opening the popup.
   */
  LuXianM fenlei;

  /**
   * Card holder inflated on each successful load. After a failed load it is re-added with its
   * pager hidden.
   */
  View llviewpager;

  ViewPager viewpager;
  /**
   * Card views for the pager; doWork clears the list and onFinally refills it.
   */
  ArrayList<View> viewList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Views must be bound before init and initBaiDuMap touch them, and mBaiduMap must exist before
    // getdata's callback draws markers.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fu_jin_shang_jia);
    ButterKnife.bind(this);
    changeTitle("附近商家");
    init();
    initBaiDuMap();
    getdata(true);
    // Preloads the categories without a dialog so the popup can usually open on the first tap.
    gettype(1, false);

  }

  @Override
  protected void onDestroy() {
    mapView.onDestroy();
    super.onDestroy();
  }

  private void init() {
    imgTitleRigth1.setImageResource(R.drawable.head_menu_icon);
    imgTitleRigth.setImageResource(R.drawable.head_menu01_icon);
    // The send action or an Enter key runs a search with the current text. Returning true consumes
    // the event.
    et_ss.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {   //按下的如果是回车键.
          // A second search is blocked until the running request's onFinally resets number.
          if (number == 0) {
            number = 1;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
              imm.hideSoftInputFromWindow(new View(baseContext).getWindowToken(), 0);
            }
            // false: the keyboard search runs without the loading dialog.
            getdata(false);
          }
          return true;
        }
        return false;
      }
    });
  }

  @Override
  @OnClick({R.id.img_title_rigth, R.id.img_title_rigth1})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_title_rigth:
        // Forwards the lat and lng extras this screen was opened with; each defaults to 0 when
        // missing.
        Intent intent = new Intent(baseContext, FujinShangJiaListActivity.class);
        intent.putExtra("lat", getIntent().getDoubleExtra("lat", 0));
        intent.putExtra("lng", getIntent().getDoubleExtra("lng", 0));
        startActivity(intent);
        break;
      case R.id.img_title_rigth1:

        // Categories are not loaded yet, so they are fetched with a dialog. The callback does not
        // open the popup, so the user has to tap again.
        if (fenlei == null) {
          gettype(2, true);
          return;
        }

        // A new popup is built on every open; its list content comes from fenlei in
        // onCreatePopupView.
        mQuickCustomPopup = new SimpleCustomPop(this);

        mQuickCustomPopup
                .alignCenter(true)
                .anchorView(imgTitleRigth1)
                .gravity(Gravity.BOTTOM)
                .offset(0, 0)
                .showAnim(new BounceLeftEnter())
                .dismissAnim(new SlideLeftExit())
                .dimEnabled(false)
                .show();
        break;
    }
  }

  /**
   * Every case except the popup views reads the merchant at index num, so luXianM must be loaded
   * and num must lie within its list. Example: after a swipe to the third card, num is 2, and
   * dialing uses list item 2's phone.
   */
  public void doclick(View v) {
    switch (v.getId()) {
      case R.id.ll_shangjia:
        Intent intent = new Intent(this, ShangJiaInfoActivity.class);
        intent.putExtra("id", luXianM.getData().getList().get(num).getId());
        startActivity(intent);
        break;
      case R.id.ll_dianhua:
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent1 = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + luXianM.getData().getList().get(num).getPhone()));
        startActivity(intent1);
        break;
      case R.id.ll_daohang:
        // Coordinates arrive as strings. A non-numeric value throws NumberFormatException here.
        startNavi(Double.parseDouble(luXianM.getData().getList().get(num).getLat()),Double.parseDouble(luXianM.getData().getList().get(num).getLng()));

        break;
      case R.id.ll_zixun:
        // Opens a private chat keyed by the merchant's uid and titled with its name.
        RongIM.getInstance().startConversation(baseContext, Conversation.ConversationType.PRIVATE, luXianM.getData().getList().get(num).getUid(), luXianM.getData().getList().get(num).getMer_name());
        break;

      case R.id.viewtop:
      case R.id.view_right:
        // Closes the category popup, which exists only after onClick has created it.
        mQuickCustomPopup.dismiss();
        break;

    }
  }

  /**
   * Requests merchants around the intent position in city zone Datas.CITYID, then replaces the
   * cards and markers from the answer. isDialog only controls the loading dialog.
   */
  public void getdata(boolean isDialog) {

    // mRequest is a shared field that gettype also assigns; each call overwrites it before
    // queuing.
    mRequest = NoHttp.createStringRequest(HttpIp.merchants, Const.POST);
    mRequest.add("page", pager);
    mRequest.add("lng", getIntent().getDoubleExtra("lng", 0));
    mRequest.add("lat", getIntent().getDoubleExtra("lat", 0));
    mRequest.add("service_zone", Datas.CITYID);
    // Each filter is sent only when non-empty, so clearing the search box drops the name filter.
    if (!TextUtils.isEmpty(cat_id)) {
      mRequest.add("cat_id", cat_id);
    }
    if (!TextUtils.isEmpty(et_ss.getText().toString())) {
      mRequest.add("mer_name", et_ss.getText().toString());
    }

    // The signature is the MD5 of timestamp + nonce + app token. The nonce and timestamp travel as
    // headers beside it, so the same inputs can be recomputed.
    String Nonc = Nonce.getNonce();
    String Timestamp = Nonce.gettimes();
    mRequest.addHeader("XX-Nonce", Nonc);
    mRequest.addHeader("XX-Timestamp", Timestamp);
    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));//签名

    // doWork stores the parsed answer; the UI rebuild happens in onFinally, which checks status
    // itself.
    CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
      @Override
      public void doWork(LuXianM response, boolean isSuccees) {
        try {
          luXianM = response;
          // Old cards are dropped so that onFinally rebuilds the strip from an empty list.
          viewList.clear();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinally(JSONObject result, String status, boolean isTrue) {
        super.onFinally(result, status, isTrue);

        // Cleared first; the new holder, or the previous one, is added back at the end.
        ll_vp.removeAllViews();

        // Status "1" means success. Any other status clears the map to the own-position marker and
        // hides the old pager.
        if ("1".equals(status)) {
          // A new holder and ViewPager are inflated for each success instead of reusing the
          // previous pager.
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
            if ("1".equals(luXianM.getData().getList().get(i).getSource())) {
              // INVISIBLE hides the chat button but keeps its space, so cards from source "1" keep
              // the same layout.
              ll_zixun.setVisibility(View.INVISIBLE);
            } else {
              ll_zixun.setVisibility(View.VISIBLE);
            }

            type.setText("浏览：" + luXianM.getData().getList().get(i).getLook_num());
            viewList.add(view);
          }


          // The new pager starts on card 0, so num is reset to match it.
          num = 0;


          adapter = new FuJinAdapter(viewList);
          viewpager.setAdapter(adapter);

          // Keeps num in step with the visible card so that doclick targets it.
          viewpager.setOnPageChangeListener(new MyListener());
          // With an empty list only the own-position marker is redrawn.
          if (luXianM.getData().getList().size()!=0){
            // The camera centers on the first merchant; set then redraws every marker.
            LatLng point = new LatLng(Double.parseDouble(luXianM.getData().getList().get(0).getLat()),
                    Double.parseDouble(luXianM.getData().getList().get(0).getLng()));
            set(point);
          } else {
            mBaiduMap.clear();
            setmine();
          }

        }else {
          mBaiduMap.clear();
          // viewpager is still null if no load has succeeded yet.
          if (viewpager!=null){
            viewpager.setVisibility(View.GONE);
          }
          setmine();
        }
        // After a failure this re-adds the previous holder with its pager hidden; before any
        // success it is null and nothing is added.
        if (llviewpager != null) {
          ll_vp.addView(llviewpager);
        }
        // Reset on every completion, success or not, so the next Enter can search again.
        number = 0;


      }
    }, false, isDialog);
  }
  FuJinAdapter adapter ;

  /**
   * Fetches the merchant categories with the same signed headers as getdata. The answer is only
   * stored in fenlei; nothing on screen is refreshed, and the popup reads it the next time it
   * opens.
   */
  public void gettype(int type, final boolean isDialog) {

    mRequest = NoHttp.createStringRequest(HttpIp.merCartegory, Const.POST);
    String Nonc = Nonce.getNonce();
    String Timestamp = Nonce.gettimes();
    mRequest.addHeader("XX-Nonce", Nonc);
    mRequest.addHeader("XX-Timestamp", Timestamp);
    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));//签名
    CallServer.getRequestInstance().add(baseContext, 1, mRequest,
            new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
              @Override
              public void doWork(LuXianM response, boolean isSuccees) {
                try {
                  fenlei = response;

                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }, false, isDialog);
  }

  //百度地图初始化
  private void initBaiDuMap() {
    // Missing extras default to 0, which gives (0,0) as the starting center.
    latLng = new LatLng(
            getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
    mBaiduMap = mapView.getMap();
    // Zoom is kept between levels 4 and 20; the starting zoom of 13 lies within that range.
    mBaiduMap.setMaxAndMinZoomLevel(20, 4);//设置地图显示级别
    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    mapView.showScaleControl(false);
    // Depends on the map view's child order to hide the child at index 1.
    mapView.getChildAt(1).setVisibility(View.INVISIBLE);
    mBaiduMap.setMyLocationEnabled(true);
    MapStatus mMapStatus = new MapStatus.Builder()
            .target(latLng)
            .zoom(13)
            .build();
    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
    mBaiduMap.setMapStatus(mMapStatusUpdate);
    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {

        //自身位置的标记没有标题
        if (marker.getTitle() == null) {
          return false;
        }
        // The title is the list index written by set. Example: title "3" opens luXianM's list item
        // 3.
        int num = Integer.parseInt(marker.getTitle());
        Intent intent = new Intent(baseContext, ShangJiaInfoActivity.class);
        intent.putExtra("id", luXianM.getData().getList().get(num).getId());
        startActivity(intent);
        return false;
      }
    });
  }

  /**
   * Clears the map, re-adds the own-position marker and centers on point at zoom 13. It then adds
   * one marker per merchant, whose title and z-index are its list index, so later merchants draw
   * on top.
   */
  public void set(LatLng point) {
    mBaiduMap.clear();
    setmine();
    MapStatusUpdate mMapStatusUpdate;
    MapStatus mMapStatus = new MapStatus.Builder()
            .target(point)
            .zoom(13)
            .build();
    mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
    mBaiduMap.setMapStatus(mMapStatusUpdate);
    for (int mapi = 0; mapi < luXianM.getData().getList().size(); mapi++) {
      LatLng llText = new LatLng(Double.parseDouble(luXianM.getData().getList().get(mapi).getLat()),
              Double.parseDouble(luXianM.getData().getList().get(mapi).getLng()));

      BitmapDescriptor bdA = null;


      // Without the shared category list, every merchant gets the default icon. Otherwise the icon
      // comes from the view at the same index as the matching category id, so MainActivity.Myviews
      // must line up with that list. If no category matches, the default icon is used.
      if (MainActivity.shangjiatypes ==null){
        bdA = BitmapDescriptorFactory.fromResource(R.drawable.map_end_icon);
      }else {
        for (int j = 0; j <MainActivity.shangjiatypes.getData().getList().size() ; j++) {
          // There is no break, so if several categories share the id, the last match's view
          // supplies the icon.
          if(MainActivity.shangjiatypes.getData().getList().get(j).getId().equals(luXianM.getData().getList().get(mapi).getCat_id())) {
            bdA = BitmapDescriptorFactory.fromView(MainActivity.Myviews.get(j));
          }

        }
      }





      if (bdA == null) {
        bdA = BitmapDescriptorFactory.fromResource(R.drawable.map_end_icon);
      }
      // The index is stored as text so that the marker click listener can parse it back.
      OverlayOptions options = new MarkerOptions().icon(bdA).position(llText)
              .title(mapi + "");
      //create marker
      mBaiduMap.addOverlay(options).setZIndex(mapi);

    }


  }


  /**
   * Adds the own-position marker at Datas.LAT/LNG, which can differ from the intent position used
   * for centering. The marker has no title, which the marker click listener uses to ignore it.
   */
  public void setmine() {
    LatLng point = new LatLng(Datas.LAT, Datas.LNG);
    //构建Marker图标
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mine);
    //构建MarkerOption，用于在地图上添加Marker
    OverlayOptions option = new MarkerOptions()
            .position(point)
            .icon(bitmap);
    //在地图上添加Marker，并显示
    mBaiduMap.addOverlay(option);

  }



  /**
   * Category menu. Its list shows fenlei in order, and tapping a row sets cat_id and reloads the
   * merchants with a dialog.
   */
  class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
    ListView listView;

    public SimpleCustomPop(Context context) {
      super(context);

    }


    @Override
    public View onCreatePopupView() {
      View inflate = View.inflate(mContext, R.layout.popu_caidan, null);

      listView = (ListView) inflate.findViewById(R.id.listview);
      // While fenlei is null the list stays empty; onClick only opens the popup once fenlei is
      // set.
      if (fenlei != null) {

        listView.setAdapter(new CommonAdapter<LuXianM.DataBean.ListBean>(FuJinShangJiaActivity.this, R.layout.item_fujinshangjiatype, fenlei.getData().getList()) {
          @Override
          public void convert(ViewHolder holder, LuXianM.DataBean.ListBean s) {

            CircleImageView imageView = holder.getView(R.id.img_fenlei);
            TextView name = holder.getView(R.id.tv_shangjiatype);

            name.setText(s.getMerchant_name());
            ImageLoader.getInstance().displayImage(s.getCover(), imageView);

          }
        });
      }
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          mQuickCustomPopup.dismiss();
          // position indexes fenlei's list directly because the adapter shows that list in the
          // same order. Example: tapping the second row sends item 1's id as cat_id.
          cat_id = fenlei.getData().getList().get(position).getId();
          typenum = position;
          getdata(true);

        }
      });

      return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }
  }
  //页面切换监听
  private class MyListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Only page selection is handled: it records the visible card for doclick and the card
     * buttons.
     */
    @Override
    public void onPageSelected(int position) {
      num = position;
    }

  }


  /**
   * Opens navigation from the stored own position to the given point; the start and end names are
   * constant strings. If the SDK throws BaiduMapAppNotSupportNaviException, the exception is only
   * printed and nothing is shown to the user.
   */
  public void startNavi(double lat, double lng) {
    LatLng pt1 = new LatLng(Datas.LAT, Datas.LNG);
    // 构建 导航参数
    LatLng pt2 = new LatLng(lat, lng);
    NaviParaOption para = new NaviParaOption()
            .startPoint(pt1).endPoint(pt2)
            .startName("天安门").endName("百度大厦");


    try {
      BaiduMapNavigation.openBaiduMapNavi(para, this);
    } catch (BaiduMapAppNotSupportNaviException e) {
      e.printStackTrace();


    }
  }

}
