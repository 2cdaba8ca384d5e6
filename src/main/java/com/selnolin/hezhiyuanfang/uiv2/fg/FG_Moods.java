/*
 * Shows a paged feed of mood posts under a header holding the user's cover picture, name and
 * avatar, and lets the user like, comment, reply, delete their own posts and replace the cover.
 * getData posts a signed page request and puts the parsed list into list_data, which feeds the
 * SlimAdapterEx built in initView. That adapter's per-row injector wires each post's buttons,
 * image grid and comments through showzannum and showconmment. The pager field and the
 * isLoadingMore flag are shared: refresh, resume and comment callbacks set pager to 1 before
 * calling getData, while scroll loading requests the current page. Cover changes go from camera or
 * gallery through Luban compression to the setPicToView upload.
 */
package com.selnolin.hezhiyuanfang.uiv2.fg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.MyView.ninelayout.NineGridlayout;
import com.selnolin.MyView.ninelayout.NinelayoutAdapter;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.uiv2.AddModeActivity;
import com.selnolin.hezhiyuanfang.uiv2.PjListActivity;
import com.selnolin.hezhiyuanfang.uiv2.PublishRedLine_A;
import com.selnolin.model.Commnt;
import com.selnolin.model.Moods;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.SoftKeyBoardListener;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimAdapterEx;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FG_Moods extends Fragment {
    /**
     * Bundle key under which newInstance stores param1 and onCreate reads it back into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Set to the hosting activity in onViewCreated; initView, the dialogs and most requests use
     * it, so they must run after that.
     */
    private Context baseContext;
    private String mParam1;
    @Bind(R.id.rlv_fgmoods)
    RecyclerView rlvFgmoods;
    @Bind(R.id.refresh_fgmoods)
    SwipeRefreshLayout refreshFgmoods;
    @Bind(R.id.rl_title)
    View rlTitle;
    @Bind(R.id.img_you)
    ImageView imgYou;
    @Bind(R.id.lay_bottom_fgmoods)
    LinearLayout layBottomFgmoods;
    @Bind(R.id.et_note_fgmoods)
    EditText etNoteFgmoods;
    public ImageView mImgBgFgmoods;
    private TextView mTvNameFgmoods;
    private RoundedImageView mImgHeadFgmoods;
    private View headView;
    /**
     * Next page to request: getData sends it and increments it after each successful response, and
     * the refresh, resume and comment paths set it back to 1 so the feed is replaced instead of
     * extended.
     */
    private int pager = 1;
    Moods moods;
    /**
     * Raised when scrolling reaches the last row and cleared in getData's onFinally, so only one
     * load-more request starts until the previous one has finished.
     */
    public boolean isLoadingMore;
    private LinearLayoutManager layoutManager;
    private SlimAdapterEx mAdapterex;
    /**
     * Backing list for the feed adapter; getData fills it, refresh clears it and delete removes by
     * position, each followed by updateData so the adapter sees the change.
     */
    List<Moods.DataBean.ListBean> list_data = new ArrayList<>();
    /**
     * Shared by every request this fragment sends; each call replaces it with a new request.
     */
    private Request<String> mRequest;
    /**
     * Holds the comment adapter most recently built by showconmment; each bound row replaces it
     * with its own.
     */
    SlimAdapter commentadapter;
    private int mShowMorePopupWindowHeight;
    private int mShowMorePopupWindowWidth;
    private PopupWindow mMorePopupWindow;

    public static final int IMG_Width = 180;       //默认图片宽度dp
    public static final int IMG_Height = 112;      //默认图片高度dp

    @SuppressLint("ValidFragment")
    public FG_Moods() {
        // Required empty public constructor
    }

    /**
     * Stores param1 in the arguments Bundle under ARG_PARAM1, where onCreate reads it.
     */
    public static FG_Moods newInstance(String param1, String param2) {
        FG_Moods fragment = new FG_Moods();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bare constructor leaves the arguments absent, and mParam1 then stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fg_moods, container, false);
        // Fills the @Bind fields through FG_Moods$$ViewBinder; they stay set until onDestroyView
        // unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseContext = getActivity();
        // initView must come before getData, because the response handler writes into mAdapterex,
        // which initView creates.
        initView();
        // Shows the spinner for the first load; getData's onFinally turns it off.
        refreshFgmoods.setRefreshing(true);
        getData(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // PublishRedLine_A.ISRE is a static flag. When it equals 1, the feed is reloaded from page
        // 1 and the flag is reset to 0, so the reload happens once each time the flag is set.
        if (PublishRedLine_A.ISRE == 1) {
            pager = 1;
            getData(false);
            PublishRedLine_A.ISRE = 0;
        }
    }

    private void initView() {

        // The title bar starts fully transparent; the scroll listener below raises its alpha as
        // the header scrolls away.
        rlTitle.setAlpha(0);
        headView = View.inflate(baseContext, R.layout.lay_moodstop, null);
        //头部背景
        mImgBgFgmoods = (ImageView) headView.findViewById(R.id.img_bg_fgmoods);
        // The cover saved under "mood_cover" by setPicToView is loaded only when present;
        // otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "mood_cover"))) {
            CommonUtil.setimg(PreferencesUtils.getString(baseContext, "mood_cover"), mImgBgFgmoods);
        }

        //昵称
        mTvNameFgmoods = (TextView) headView.findViewById(R.id.tv_name_fgmoods);
        // The display name falls back from "real_name" to "user_nickname" to "mobile", using the
        // first non-empty stored value; "mobile" is set even if it is empty.
        if(!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),"real_name"))){
            mTvNameFgmoods.setText(PreferencesUtils.getString(getActivity(),"real_name"));
        }else{
            if(!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),"user_nickname"))){
                mTvNameFgmoods.setText(PreferencesUtils.getString(getActivity(),"user_nickname"));
            }else{
                mTvNameFgmoods.setText(PreferencesUtils.getString(getActivity(),"mobile"));
            }
        }
        //图像
        mImgHeadFgmoods = (RoundedImageView) headView.findViewById(R.id.img_head_fgmoods);
        CommonUtil.setimgr(PreferencesUtils.getString(getActivity(), "user_logo"), mImgHeadFgmoods);

        // Sizes the cover to App.wid wide, with height width*375/497 in integer math; for a width
        // of 1080 that is 405000/497 = 814.
        ViewGroup.LayoutParams params2 = mImgBgFgmoods.getLayoutParams();
        params2.width = App.wid;
        params2.height = params2.width * 375 / 497;
        mImgBgFgmoods.setLayoutParams(params2);

        // The scroll listener reads item counts from this same manager, and getDistance fetches it
        // back from the RecyclerView.
        layoutManager = new LinearLayoutManager(baseContext);
        rlvFgmoods.setLayoutManager(layoutManager);

        mImgBgFgmoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 in this sheet is the camera and any other position is the gallery;
                // the item handler below relies on that order.
                String[] stringItems = {"拍照", "从相册选择"};
                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, mImgBgFgmoods);
                dialog.itemTextColor(getResources().getColor(R.color.black));
                dialog.isTitleShow(false).show();

                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (position == 0) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // The camera writes its picture to img_hyf.jpg in external storage,
                            // the same path onActivityResult compresses for request code 1.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/img_hyf.jpg")));
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // onActivityResult handles request code 2 by reading the picked
                            // image's file path from MediaStore.
                            startActivityForResult(intent, 2);
                        }
                    }
                });
            }
        });
        // Builds the feed adapter with the profile header as its first row, followed by the posts,
        // and binds each post through the injector below.
        mAdapterex = SlimAdapter.create(SlimAdapterEx.class)
                .addHeader(headView)
                .register(R.layout.item_moods, new SlimInjector<Moods.DataBean.ListBean>() {
                    @Override
                    public void onInject(final Moods.DataBean.ListBean data, IViewInjector injector) {
                        // This is the row's action popup holding like and comment; tapping the row
                        // root only closes it when it is open.
                        final LinearLayout mLayPopuItemm = injector.findViewById(R.id.lay_popu_itemm);
                        injector.clicked(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mLayPopuItemm.getVisibility() == View.VISIBLE) {
                                    mLayPopuItemm.setVisibility(View.GONE);
                                }
                            }
                        });
                        ImageView mImgHeadItemm = injector.findViewById(R.id.img_head_itemm);
                        CommonUtil.setimg(data.getUser_logo(), mImgHeadItemm);
                        NineGridlayout mLayNineItemm = injector.findViewById(R.id.lay_nine_itemm);
                        final ImageView mImgPopuItemm = injector.findViewById(R.id.img_popu_itemm);
                        final LinearLayout mLayRlvItemm = injector.findViewById(R.id.lay_rlv_itemm);
                        TextView mTvZansItems = injector.findViewById(R.id.tv_zans_items);
                        TextView mLineItemm = injector.findViewById(R.id.line_itemm);
                        RecyclerView mRlvCommentsItemm = injector.findViewById(R.id.rlv_comments_itemm);
                        TextView mTvAllItemm = injector.findViewById(R.id.tv_all_itemm);
                        TextView mTvDelItemm = injector.findViewById(R.id.tv_del_itemm);
                        final TextView tv_zan_itemm = injector.findViewById(R.id.tv_zan_itemm);
                        // Time and distance are joined with four spaces into a single line of
                        // text.
                        injector.text(R.id.tv_name_itemm, data.getUser_nickname())
                                .text(R.id.tv_note_itemm, data.getContent())
                                .text(R.id.tv_time_itemm, data.getCreate_time() + "    " + data.getDistance())
                                .clicked(R.id.tv_zan_itemm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // setdianzan toggles the like on the server for this
                                        // post's id. Code "1" is treated as success, and status
                                        // then says whether the post is now liked ("1") or not.
                                        CommonUtil.setdianzan(true, baseContext, new CommonUtil.zanCallBack() {
                                            @Override
                                            public void doWorks(String code, String status) {
                                                mLayPopuItemm.setVisibility(View.GONE);
                                                if ("1".equals(code)) {
                                                    if ("1".equals(status)) {
                                                        // A new like updates the post locally instead of
                                                        // reloading it: is_praised is set, and an entry with
                                                        // the stored "id" and "user_nickname" is appended,
                                                        // so the names line gains the user's nickname.
                                                        data.setIs_praised("1");
                                                        Moods.DataBean.ListBean.PraiseListBean bean = new Moods.DataBean.ListBean.PraiseListBean();
                                                        bean.setFrom_uid(PreferencesUtils.getString(baseContext, "id"));
                                                        bean.setUser_nickname(PreferencesUtils.getString(baseContext, "user_nickname"));
                                                        data.getPraise_list().add(bean);
                                                        showzannum(mTvZansItems, data.getPraise_list(), data.getComment_list().size(), mLayRlvItemm, mTvZansItems, mLineItemm, mRlvCommentsItemm);

                                                    } else {
                                                        // On an unlike, entries whose from_uid equals the
                                                        // stored "id" are removed from praise_list, and the
                                                        // names line is rebuilt inside the loop.
                                                        data.setIs_praised("0");
                                                        for (int i = 0; i < data.getPraise_list().size(); i++) {
                                                            if (PreferencesUtils.getString(baseContext, "id").equals(data.getPraise_list().get(i).getFrom_uid())) {
                                                                data.getPraise_list().remove(i);
                                                            }
                                                            showzannum(mTvZansItems, data.getPraise_list(), data.getComment_list().size(), mLayRlvItemm, mTvZansItems, mLineItemm, mRlvCommentsItemm);


                                                        }

                                                    }
                                                }
                                            }
                                        }, data.getId());
                                    }
                                }).clicked(R.id.tv_comments_itemm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opening the comment dialog closes the row's popup first.
                                mLayPopuItemm.setVisibility(View.GONE);
                                final View viewd = View.inflate(baseContext, R.layout.dia_pj, null);
                                final EditText et_content = (EditText) viewd.findViewById(R.id.et_content);
                                Button bt = (Button) viewd.findViewById(R.id.bt_fabu);
                                final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                                    @Override
                                    public View onCreateView() {
                                        return viewd;
                                    }

                                    @Override
                                    public void setUiBeforShow() {

                                    }
                                };
                                dialog.show();
                                bt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is dismissed before the request is sent. The
                                        // empty reply uid makes this a top-level comment on the
                                        // post, and the callback reloads page 1 so the new comment
                                        // appears.
                                        dialog.dismiss();
                                        CommonUtil.addpldianzan(true, baseContext, new CommonUtil.WorkCallBack() {
                                            @Override
                                            public void doWorks(String code) {
                                                pager = 1;
                                                Log.i("onSucceed", "" + pager);
                                                getData(false);

                                            }
                                        }, data.getId(), "", et_content.getText().toString());

                                    }
                                });
                                // Focus is requested on the new input before showInputMethodWindow
                                // toggles the keyboard after its delay.
                                et_content.setFocusable(true);
                                et_content.requestFocus();
                                showInputMethodWindow();


                            }
                        });
                        // The grid gets a 5dp gap and default cell sizes taken from IMG_Width and
                        // IMG_Height, each converted to pixels.
                        mLayNineItemm.setGap(CommonUtil.dip2px(baseContext, 5));
                        mLayNineItemm.setDefaultWidth(CommonUtil.dip2px(baseContext, IMG_Width));
                        mLayNineItemm.setDefaultHeight(CommonUtil.dip2px(baseContext, IMG_Height));
                        int allsize = CommonUtil.getScreenWidth(baseContext);
                        // Grid width is three cells of (screen width minus 120dp)/3 plus 10dp.
                        // With 120dp as 360px and 10dp as 30px on a 1080px screen, each cell is
                        // 240 and the width is 240*3+30 = 750.
                        int singleninewidth = (allsize - CommonUtil.dip2px(baseContext, 120)) / 3;
                        int allwidth = singleninewidth * 3 + CommonUtil.dip2px(baseContext, 10);
                        LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp_nine.setMargins(CommonUtil.dip2px(baseContext, 0), CommonUtil.dip2px(baseContext, 15), CommonUtil.dip2px(baseContext, 0), CommonUtil.dip2px(baseContext, 0));
                        mLayNineItemm.setLayoutParams(lp_nine);

                        // Posts with a null or empty image list hide the grid; otherwise the
                        // adapter's third argument is 1 for a single image and 2 for several.
                        if (data.getImgs() == null || data.getImgs().size() == 0) {
                            mLayNineItemm.setVisibility(View.GONE);
                        } else {
                            mLayNineItemm.setVisibility(View.VISIBLE);

                            NinelayoutAdapter adapter = new NinelayoutAdapter(baseContext, data.getImgs(), data.getImgs().size() == 1 ? 1 : 2);
                            mLayNineItemm.setAdapter(adapter);

                        }

                        mLayNineItemm.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                            @Override
                            public void onItemClick(View imageView, int lposition) {

                                // Copies the post's image list into an array and opens
                                // ImagePagerActivity at the tapped index.
                                String[] aStrings = new String[data.getImgs().size()];
                                for (int i = 0; i < data.getImgs().size(); i++) {
                                    aStrings[i] = data.getImgs().get(i);

                                }
                                Intent intent = new Intent(baseContext, ImagePagerActivity.class);
                                intent.putExtra("image_urls", aStrings);
                                intent.putExtra("image_index", lposition);
                                startActivity(intent);

                            }
                        });
                        // The popup icon toggles the action popup. Before showing it, the like
                        // button's caption is set from is_praised: "取消" for a liked post and "赞"
                        // otherwise.
                        mImgPopuItemm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mLayPopuItemm.getVisibility() == View.VISIBLE) {
                                    mLayPopuItemm.setVisibility(View.GONE);

                                } else {
                                    if ("1".equals(data.getIs_praised())) {
                                        tv_zan_itemm.setText("取消");
                                    } else {
                                        tv_zan_itemm.setText("赞");
                                    }
                                    mLayPopuItemm.setVisibility(View.VISIBLE);

                                }

                            }
                        });
                        // The delete button shows only when the stored "id" equals the post's uid.
                        if (PreferencesUtils.getString(baseContext, "id").equals(data.getUid())) {
                            mTvDelItemm.setVisibility(View.VISIBLE);
                        } else {
                            mTvDelItemm.setVisibility(View.GONE);
                        }
                        mTvDelItemm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is looked up with indexOf at click time, so it
                                // reflects list_data as it is then, not as it was when the row was
                                // bound.
                                delete(data.getId(), list_data.indexOf(data));
                            }
                        });
                        //评论
                        List<Moods.DataBean.ListBean.CommentListBean> list_comments = new ArrayList<>();
                        list_comments.addAll(data.getComment_list());
                        LinearLayoutManager llm = new LinearLayoutManager(baseContext);
                        mRlvCommentsItemm.setLayoutManager(llm);
                        showconmment(mLayPopuItemm, data, mRlvCommentsItemm, list_comments, mTvAllItemm);
                        // The count passed is the full comment_list size, not the trimmed copy, so
                        // visibility depends on whether any comment exists.
                        showzannum(mTvZansItems, data.getPraise_list(), data.getComment_list().size(), mLayRlvItemm, mTvZansItems, mLineItemm, mRlvCommentsItemm);

                    }
                })
                .attachTo(rlvFgmoods);

        // Pull-to-refresh empties the list and the adapter at once, then requests page 1.
        refreshFgmoods.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                list_data.clear();
                mAdapterex.updateData(list_data).notifyDataSetChanged();
                getData(false);
            }
        });

        rlvFgmoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Title alpha is the scroll distance divided by a third of the screen height,
                // capped at 1; on a 1920px screen a distance of 320 gives 320/640 = 0.5.
                float hei = (float) getResources().getDisplayMetrics().heightPixels;
                float al = (float) getDistance() / (hei / 3);
                if (al < 1) {
                    rlTitle.setAlpha(al);
                } else {
                    rlTitle.setAlpha(1);
                }

                if (al >= 1) {
                    imgYou.setImageResource(R.drawable.ic_yf_new03);
                } else {

                    imgYou.setImageResource(R.drawable.ic_yf_new03);
                }
                // 获取到总行数
                int total = layoutManager.getItemCount();
                // 获取到最后一个可见的item位置
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // 到达底部，并且是向下滚动
                if (lastVisibleItem >= total - 1 && dy > 0 && !isLoadingMore) {
                    // More is loaded when the last visible position reaches the final adapter
                    // position (the header counts in total) while scrolling down and no load is
                    // running. The flag is raised before the request so later bottom scroll events
                    // start nothing until onFinally clears it.
                    isLoadingMore = true;
                    getData(false);

                }
            }
        });
        rlTitle.setAlpha(0);

        // The bottom input bar follows the keyboard: it is shown when the keyboard opens and
        // hidden when it closes.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (layBottomFgmoods.getVisibility() != View.VISIBLE) {
                    layBottomFgmoods.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                layBottomFgmoods.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Sends a signed POST removing mood_id for the stored user. On success it removes the row at
     * position from list_data and refreshes the adapter; onFinally toasts the server's "msg".
     */
    private void delete(final String id, final int position) {
        mRequest = NoHttp.createStringRequest(HttpIp.delete, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        mRequest.add("mood_id", id);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5Utils hash of timestamp, nonce and Params.app_token joined in
        // that order; every request in this class builds the same three headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                list_data.remove(position);

                mAdapterex.updateData(list_data).notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    CommonUtil.showToask(getActivity(), obj.getString("msg"));
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Joins the praise nicknames with commas into tv, then sets the visibility of the
     * likes-and-comments block from whether any names exist and whether plnum is above 0. Every
     * call here passes the same view as tv and mTvZansItems.
     */
    public void showzannum(TextView tv, List<Moods.DataBean.ListBean.PraiseListBean> data, int plnum, LinearLayout mLayRlvItemm, TextView mTvZansItems, TextView mLineItemm, RecyclerView mRlvCommentsItemm) {
        StringBuffer sb_zans = new StringBuffer("");
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                sb_zans.append(data.get(i).getUser_nickname());
                if (i != data.size() - 1) {
                    sb_zans.append(",");
                }

            }
        }
        // For nicknames A and B the text becomes "A,B"; trim only strips outer whitespace.
        String str_zans = sb_zans.toString().trim();

        tv.setText(sb_zans.toString().trim());
        // With no names and no comments the whole block is hidden. With both, names, divider and
        // comments are shown. Otherwise the block shows without the divider, and only the part
        // that exists is visible.
        if (TextUtils.isEmpty(str_zans) && plnum == 0) {
            mLayRlvItemm.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(str_zans) && plnum > 0) {
            mLayRlvItemm.setVisibility(View.VISIBLE);
            mTvZansItems.setVisibility(View.VISIBLE);
            mLineItemm.setVisibility(View.VISIBLE);
            mRlvCommentsItemm.setVisibility(View.VISIBLE);
        } else {
            mLayRlvItemm.setVisibility(View.VISIBLE);
            mLineItemm.setVisibility(View.GONE);
            if (TextUtils.isEmpty(str_zans)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            if (plnum == 0) {
                mRlvCommentsItemm.setVisibility(View.GONE);
            } else {
                mRlvCommentsItemm.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Builds a new comment adapter for one post and shows at most its first four comments.
     * mTvAllItemm appears only when there are more than four; it opens PjListActivity with the
     * whole post.
     */
    public void showconmment(final LinearLayout mLayPopuItemm, final Moods.DataBean.ListBean datainfo, RecyclerView mRlvCommentsItemm, List<Moods.DataBean.ListBean.CommentListBean> list_comments, TextView mTvAllItemm) {
        commentadapter = SlimAdapter.create(SlimAdapterEx.class)
                .register(R.layout.item_comments, new SlimInjector<Moods.DataBean.ListBean.CommentListBean>() {
                    @Override
                    public void onInject(final Moods.DataBean.ListBean.CommentListBean data, IViewInjector injector) {
                        // A comment is rendered as a reply, "nickname回复@replied:comment", when
                        // replied_uid is non-empty and not "0"; otherwise it reads
                        // "nickname:comment".
                        if (!TextUtils.isEmpty(data.getReplied_uid()) && !"0".equals(data.getReplied_uid())) {
                            injector.text(R.id.tv_itemcomments, data.getUser_nickname() + "回复@" + data.getReplied_user_nickname() + ":" + data.getComment());

                        } else {
                            injector.text(R.id.tv_itemcomments, data.getUser_nickname() + ":" + data.getComment());

                        }
                        injector.findViewById(R.id.tv_itemcomments).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                // A tap first just closes the post's open action popup; only when
                                // the popup is closed does it open the reply dialog.
                                if (mLayPopuItemm.getVisibility() == View.VISIBLE) {
                                    mLayPopuItemm.setVisibility(View.GONE);

                                } else {


                                    final View viewd = View.inflate(baseContext, R.layout.dia_pj, null);
                                    final EditText et_content = (EditText) viewd.findViewById(R.id.et_content);
                                    // The hint names the comment's author being replied to.
                                    et_content.setHint("回复 " + data.getUser_nickname());
                                    Button bt = (Button) viewd.findViewById(R.id.bt_fabu);
                                    final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                                        @Override
                                        public View onCreateView() {
                                            return viewd;
                                        }

                                        @Override
                                        public void setUiBeforShow() {

                                        }
                                    };
                                    dialog.show();
                                    bt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Replies pass the tapped comment's from_uid as the
                                            // reply target. Here the dialog stays open until the
                                            // callback, which also reloads page 1.
                                            CommonUtil.addpldianzan(true, baseContext, new CommonUtil.WorkCallBack() {
                                                @Override
                                                public void doWorks(String code) {
                                                    dialog.dismiss();
                                                    pager = 1;
                                                    Log.i("onSucceed", "" + pager);
                                                    getData(false);

                                                }
                                            }, datainfo.getId(), data.getFrom_uid(), et_content.getText().toString());

                                        }
                                    });
                                    et_content.setFocusable(true);
                                    et_content.requestFocus();
                                    showInputMethodWindow();
                                }
                            }
                        });

                    }


                });

        // subList keeps the first four, so with seven comments rows 0 to 3 show and the view-all
        // text appears.
        if (list_comments.size() > 4) {
            list_comments = list_comments.subList(0, 4);
            mTvAllItemm.setVisibility(View.VISIBLE);
        } else {
            mTvAllItemm.setVisibility(View.GONE);

        }
        mTvAllItemm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole post is passed as "data", so the list screen gets every comment, not
                // just the four shown.
                startActivity(new Intent(baseContext, PjListActivity.class).putExtra("data", datainfo));

            }
        });
        mRlvCommentsItemm.setAdapter(commentadapter);
        commentadapter.updateData(list_comments).notifyDataSetChanged();


    }

    //获取距离顶部的高度
    private int getDistance() {
        // While the header at position 0 is the first visible row, (0+1)*height - bottom is how
        // far it has scrolled off: a 900px header with its bottom at 600 gives 300.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rlvFgmoods.getLayoutManager();
        View firstVisibItem = rlvFgmoods.getChildAt(0);
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager.getItemCount();
        rlvFgmoods.getHeight();
        int itemHeight = firstVisibItem.getHeight();
        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);

        int result = (firstItemPosition + 1) * itemHeight - firstItemBottom;
        // Once any later row is first visible, the result becomes App.wid * 375 instead of a
        // per-row figure.
        if (firstItemPosition >= 1) {
            result = App.wid * 375;
        }
        return result;
    }

    /**
     * Posts a signed request for page pager with the stored location and user id. On success it
     * fills list_data and advances pager; onFinally clears isLoadingMore and the spinner.
     */
    private void getData(final boolean isload) {
        mRequest = NoHttp.createStringRequest(HttpIp.moodList, Const.POST);
        mRequest.add("page", pager);
        // lng and lat go with every page request; rows show the returned distance beside the time.
        mRequest.add("lng", Datas.LNG);
        mRequest.add("lat", Datas.LAT);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener(getActivity(), true, Moods.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    moods = (Moods) data;
                    // Page 1 replaces the feed; any other page is appended after the rows already
                    // shown.
                    if (pager == 1) {
                        list_data.clear();
                    }

                    list_data.addAll(moods.getData().getList());
                    mAdapterex.updateData(list_data).notifyDataSetChanged();
                    pager++;

                } catch (Exception e) {
                    // A failure while reading the response lands here before pager++, so pager
                    // stays the same and the same page is requested next time.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Clearing both here lets the next scroll or pull start a new load once this one
                // has finished.
                isLoadingMore = false;
                refreshFgmoods.setRefreshing(false);
            }
        }, false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every @Bind field to null, so callbacks arriving after this must not
        // touch them.
        ButterKnife.unbind(this);
    }


    /**
     * The view binder attaches this to img_you through a debounced click; it opens
     * AddModeActivity.
     */
    @OnClick(R.id.img_you)
    public void onViewClicked() {
        getActivity().startActivity(new Intent(getActivity(), AddModeActivity.class));

    }

    /**
     * Toggles the soft keyboard from a Timer thread 500 ms later, giving the dialog just shown and
     * its focused input time to appear; each call creates a new Timer.
     */
    public void showInputMethodWindow() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                InputMethodManager inputManager =
                        (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 500);

    }

    File temp;
    /**
     * Holds the latest compressed cover from Luban; setPicToView uploads it.
     */
    private File file1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == 1) {// 相机
                // The camera path proceeds only on RESULT_OK with a null Intent, and reads the
                // picture from the img_hyf.jpg file named in EXTRA_OUTPUT.
                if (resultCode == Activity.RESULT_OK && data == null) {
                    // Luban writes its output into CommonUtil.getPath() and skips compression
                    // below the ignoreBy threshold; onSuccess hands the result to setPicToView,
                    // and start and error do nothing.
                    Luban.with(getActivity())
                            .load(Environment.getExternalStorageDirectory() + "/img_hyf.jpg")                                   // 传入要压缩的图片
                            .ignoreBy(100)                                  // 忽略不压缩图片的大小
                            .setTargetDir(CommonUtil.getPath())                        // 设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File ffile) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    file1 = ffile;
                                    setPicToView();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();    //启动压缩
                }
            } else if (requestCode == 2) {// 图库
                // The gallery path checks only that an Intent came back; the picked Uri is then
                // resolved to a file path before the same compression runs.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The query returns a cursor on the picked row; moveToFirst positions it
                    // before the DATA column is read, and it is closed before compression starts.
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    Luban.with(getActivity())
                            .load(picturePath)                                   // 传入要压缩的图片
                            .ignoreBy(100)                                  // 忽略不压缩图片的大小
                            .setTargetDir(CommonUtil.getPath())                        // 设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File ffile) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    file1 = ffile;
                                    setPicToView();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();    //启动压缩
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts a square crop of uri at 340 by 340 with request code 3, asking for the bitmap in the
     * result and naming crop.png in external storage as output.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("return-data", true);

        Uri cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        startActivityForResult(intent, 3);
    }

    /**
     * Uploads file1 as "img" with the stored user id, and only if the file exists. On success the
     * returned cover URL is saved as "mood_cover", which initView reads on its next run, and is
     * loaded into the header; onFinally toasts the server's "msg".
     */
    private void setPicToView() {
        if (file1.exists()) {
            mRequest = NoHttp.createStringRequest(HttpIp.modifyCover, Const.POST);
            mRequest.add("img", new FileBinary(file1));
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
            String Nonc = Nonce.getNonce();
            String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
            CallServer.getRequestInstance().add(baseContext, 0, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
                @Override
                public void doWork(Object data, boolean isOne) {
                    Commnt commnt = (Commnt) data;
                    PreferencesUtils.putString(getActivity(), "mood_cover", commnt.getData().getCover());
                    CommonUtil.setimg(commnt.getData().getCover(), mImgBgFgmoods);
                }

                @Override
                public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                    super.onFinally(obj, code, isNetSucceed);
                    try {
                        CommonUtil.showToask(baseContext, obj.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, true, true);


        }

    }

}
