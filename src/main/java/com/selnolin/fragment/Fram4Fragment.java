/*
 * Shows a shop home screen with a banner carousel, a category grid, and a list of hot-goods
 * sections that each hold their own product grid, all filled from one signed POST request.
 * onCreateView binds the views. onViewCreated then sizes the banner and wires listeners in init
 * before calling getdata. A successful response is stored in shouYe, and the carousel, list and
 * grid are rebuilt from it. Pull-to-refresh calls getdata again. The final callback stops the
 * spinner and scrolls back to the top. Banner and category clicks index into shouYe, and several
 * destinations first check a stored login flag.
 */
package com.selnolin.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.VpSwipeRefreshLayout;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.HuoDongInfoActivity;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangChengFenLeiActivity;
import com.selnolin.hezhiyuanfang.ShangJiaInfoActivity;
import com.selnolin.hezhiyuanfang.ShangPinInfoActivity;
import com.selnolin.hezhiyuanfang.ShangPinListActivity;
import com.selnolin.hezhiyuanfang.ShangPinSSActivity;
import com.selnolin.hezhiyuanfang.YouJiInfoActivity;
import com.selnolin.model.ShangChengShouYe;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Fram4Fragment extends Fragment implements BaseSliderView.OnSliderClickListener {

    @Bind(R.id.srl_house)
    VpSwipeRefreshLayout srlhouse;
    @Bind(R.id.slider_shangcheng_lunbo)
    SliderLayout sliderShouyeLunbo;
    @Bind(R.id.gv_shangchengfenlei)
    CustomGridView gv_fenlei;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.sc)
    ScrollView sc_s;
    /**
     * Holds the last parsed response. It is replaced on each successful load and read by every
     * adapter and click handler in this class.
     */
    ShangChengShouYe shouYe;
    /**
     * Each getdata call builds a fresh request and overwrites this field.
     */
    private Request<String> mRequest;

    public static Fram4Fragment instantiation() {
        Fram4Fragment fragment = new Fram4Fragment();
        return fragment;
    }

    /**
     * When the host marks this fragment visible or not, its root view is shown or set to GONE.
     * Before onCreateView there is no view yet, so the null check skips the change.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment4, container, false);
        // This must follow inflation, because it fills the @Bind fields that init and the adapters
        // use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first, so the refresh listener and banner size are in place before any data
        // arrives.
        init();
        getdata(true);
    }

    /**
     * Each request is signed with a fresh nonce and timestamp. The signature header is the MD5
     * helper applied to timestamp, nonce and app token joined in exactly that order. isLoading is
     * passed as the last argument of add: true on first load, false on refresh.
     */
    private void getdata(boolean isLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.Shop_index, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);//先请求网络，失败了读取缓存
        mRequest.setCacheKey("category");
        mRequest.setCacheKey("carousel");
        mRequest.setCacheKey("hot_goods");

        // The listener is given ShangChengShouYe.class, and doWork casts its data to that type.
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener(getActivity(), true, ShangChengShouYe.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    // shouYe is set before the builders run because they read it. If setlist
                    // throws, setgv is skipped and the exception is only printed.
                    shouYe = (ShangChengShouYe) data;
                    setlunbo();
                    setlist();
                    setgv();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // This callback receives isNetSucceed, so it also covers failed calls, and the
                // refresh spinner stops either way.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    srlhouse.setRefreshing(false);
                    // The scroll is posted so it runs after the new adapters lay out. Scrolling at
                    // once could be undone when the list and grid measure their new content.
                    sc_s.post(new Runnable() {
                        @Override
                        public void run() {
                            sc_s.scrollTo(0, 0);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, isLoading);
    }

    /**
     * Rebuilds the carousel from scratch, removing old slides first so repeated refreshes do not
     * stack duplicates. Each slide stores its position as a string under "index", which
     * onSliderClick parses back; the third slide, for example, stores "2". An empty carousel list
     * leaves the slider with no slides.
     */
    private void setlunbo() {
        try {
            ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
            listmap.clear();
            sliderShouyeLunbo.removeAllSliders();
            for (int i = 0; i < shouYe.getData().getCarousel().size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView.image(shouYe.getData().getCarousel().get(i).getImg())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("index", i + "");
                sliderShouyeLunbo.addSlider(textSliderView);
            }
            sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories fill the grid in response order. init's item listener indexes shouYe's category
     * list by the same position, so a clicked cell maps to its own entry. Each cell loads its icon
     * asynchronously and shows the name.
     */
    private void setgv() {
        gv_fenlei.setAdapter(new CommonAdapter<ShangChengShouYe.DataBean.CategoryBean>(getActivity(), R.layout.item_fenlei, shouYe.getData().getCategory()) {
            @Override
            public void convert(ViewHolder holder, ShangChengShouYe.DataBean.CategoryBean s) {
                TextView name = holder.getView(R.id.tv_mokuainame);
                CircleImageView img_gv = holder.getView(R.id.img_gv);
                ImageLoader.getInstance().displayImage(s.getIcon(), img_gv);
                name.setText(s.getName());
            }
        });
    }

    /**
     * Each hot-goods section becomes one list row, holding a title, a "more" link to that
     * category's product list, and an inner grid of its goods. Listeners are reattached in every
     * convert call because rows are recycled and must capture the row's current item s.
     */
    private void setlist() {
        listview.setAdapter(new CommonAdapter<ShangChengShouYe.DataBean.HotGoodsBean>(getActivity(), R.layout.item_shangcheng, shouYe.getData().getHot_goods()) {
            @Override
            public void convert(ViewHolder holder, final ShangChengShouYe.DataBean.HotGoodsBean s) {
                TextView name = holder.getView(R.id.tv_name);
                TextView more = holder.getView(R.id.tv_lvyoumore);
                CustomGridView gvTese = holder.getView(R.id.gv_lvyou);
                name.setText(s.getC_name());
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShangPinListActivity.class);
                        intent.putExtra("id", s.getC_id());
                        startActivity(intent);
                    }
                });
                gvTese.setAdapter(new CommonAdapter<ShangChengShouYe.DataBean.HotGoodsBean.GoodsBean>(getActivity(), R.layout.item_shangpin, s.getGoods()) {
                    @Override
                    public void convert(ViewHolder holder, final ShangChengShouYe.DataBean.HotGoodsBean.GoodsBean s) {
                        ImageView imageView = holder.getView(R.id.img_shangpin);
                        LinearLayout ll = holder.getView(R.id.ll_googds);
                        TextView name = holder.getView(R.id.tv_shangpinname);
                        TextView jiage = holder.getView(R.id.tv_shangpinjiage);
                        TextView yuanjia = holder.getView(R.id.tv_shangpinshou);

                        // Strikes through the market price so it reads as the former price beside
                        // the shop price.
                        yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        ImageLoader.getInstance().displayImage(s.getGoods_cover(), imageView);
                        name.setText(s.getGoods_name());
                        jiage.setText("¥" + s.getShop_price());
                        yuanjia.setText("¥" + s.getMarket_price());
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A stored "login" value of 1 opens the product page. Any other
                                // value sends the user to the login screen instead.
                                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    Intent intent = new Intent(getActivity(), ShangPinInfoActivity.class);
                                    intent.putExtra("id", s.getId());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Banner height follows width in the ratio 163:378. With App.wid = 1080, the height is 1080 *
     * 163 / 378 = 465 after integer division.
     */
    private void init() {
        ViewGroup.LayoutParams params2 = sliderShouyeLunbo.getLayoutParams();
        params2.width = App.wid;
        params2.height = params2.width * 163 / 378;
        sliderShouyeLunbo.setLayoutParams(params2);
        gv_fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category whose id is the string "0" opens the full category screen. Any other
                // id opens that category's product list.
                if ("0".equals(shouYe.getData().getCategory().get(position).getId())) {
                    startActivity(new Intent(getActivity(), ShangChengFenLeiActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ShangPinListActivity.class);
                    intent.putExtra("id", shouYe.getData().getCategory().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        srlhouse.setColorSchemeColors(getActivity().getResources().getColor(R.color.main));
        srlhouse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false for isLoading, unlike the first load in onViewCreated.
                getdata(false);
            }
        });
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Recovers the slide's position from its bundle. The value was stored as a string such as
        // "2" and is parsed back to 2 to index the carousel list.
        int p = Integer.parseInt(slider.getBundle().get("index") + "");
        // redirect_type picks the destination, and redirect is passed as its "id" extra. Types 1,
        // 3 and 4 need the login flag and type 2 does not. Any other type does nothing.
        switch (shouYe.getData().getCarousel().get(p).getRedirect_type()) {
            case "1":
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ShangJiaInfoActivity.class);
                    intent.putExtra("id", shouYe.getData().getCarousel().get(p).getRedirect());
                    startActivity(intent);
                }
                break;
            case "2":
                Intent intent1 = new Intent(getActivity(), HuoDongInfoActivity.class);
                intent1.putExtra("id", shouYe.getData().getCarousel().get(p).getRedirect());
                startActivity(intent1);
                break;
            case "3":
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent2 = new Intent(getActivity(), ShangPinInfoActivity.class);
                    intent2.putExtra("id", shouYe.getData().getCarousel().get(p).getRedirect());
                    startActivity(intent2);
                }
                break;
            case "4":
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent3 = new Intent(getActivity(), YouJiInfoActivity.class);
                    intent3.putExtra("id", shouYe.getData().getCarousel().get(p).getRedirect());
                    startActivity(intent3);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * The binder's debouncing listeners send clicks on both ids here. A view with any other id
     * falls through the switch and nothing happens.
     */
    @OnClick({R.id.img_zuo, R.id.img_you})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zuo:
                startActivity(new Intent(getActivity(), ShangChengFenLeiActivity.class));
                break;
            case R.id.img_you:
                startActivity(new Intent(getActivity(), ShangPinSSActivity.class));
                break;
        }
    }

}
