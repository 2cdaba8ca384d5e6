/*
 * Shows a paged list of the user's collected items of type 2. The data comes from signed POST
 * requests and appears through BanYouAdapter in a pull-to-refresh RecyclerView. onViewCreated
 * builds the list via init and then loads page 1. Refresh resets to page 1, and load-more fetches
 * the next page until the server's page count is passed. Each response replaces the rows on page 1
 * or appends them otherwise, and the empty-state layout shows whenever the adapter ends up empty.
 */
package com.selnolin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.BanYouAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class BanYouFragment extends Fragment  {
 @Bind(R.id.dingdan_recycle)
 RefreshRecyclerView mRecyclerView;
 /**
  * Static, so it is shared by all instances; init replaces it each time a view is created.
  */
 public static BanYouAdapter shoucangbanyou;
 @Bind(R.id.ll_scwu)
 LinearLayout llScwu;
 private LuXianM luXianM;
 private Request<String> mRequest;
 /**
  * The next page to request, starting at 1. It only advances after a response is parsed, so a
  * failed load retries the same page.
  */
 private int pager = 1;

 @Override
 public void setMenuVisibility(boolean menuVisible) {
  super.setMenuVisibility(menuVisible);
  // Hides the view while the fragment is not the visible page. Before onCreateView there is no
  // view, so nothing changes.
  if (this.getView() != null)
   this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View view = inflater.inflate(R.layout.fragment_dingdan, container, false);
  ButterKnife.bind(this, view);
  return view;
 }

 @Override
 public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);

  init();
  pager = 1;
  getdata(false);
 }

 private void getdata(boolean isRefresh) {
  mRequest = NoHttp.createStringRequest(HttpIp.myCollect, Const.POST);
  mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
  mRequest.add("page", pager);
  mRequest.add("type", 2);
  String Nonc = Nonce.getNonce();
  String Timestamp = Nonce.gettimes();
  mRequest.addHeader("XX-Nonce", Nonc);
  mRequest.addHeader("XX-Timestamp", Timestamp);
  // The signature is the MD5 of timestamp, nonce and app token joined in that order, and the same
  // nonce and timestamp go in their own headers.
  mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
  CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener(getActivity(),true, LuXianM.class) {
   @Override
   public void doWork(Object data,boolean isOne) {
    try {
     luXianM = (LuXianM) data;
     // Page 1 means a fresh load or refresh, so old rows are cleared before the new ones are
     // added.
     if (pager == 1) {
      shoucangbanyou.clear();
     }
     shoucangbanyou.addAll(luXianM.getData().getTraveler());
     pager++;
    } catch (Exception e) {
     e.printStackTrace();
    }
   }

   @Override
   public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
    super.onFinally(obj, code, isNetSucceed);
    // The view fields are null after onDestroyView, so a response that arrives late skips its view
    // updates.
    if (mRecyclerView != null) {
     mRecyclerView.dismissSwipeRefresh();
    }
    if (llScwu == null) {
     return;
    }
    if (shoucangbanyou.getData().size() == 0) {
     llScwu.setVisibility(View.VISIBLE);
    }else {
     llScwu.setVisibility(View.GONE);
    }

   }
  }, false, isRefresh);
 }

 private void init() {
  shoucangbanyou = new BanYouAdapter(getActivity());
  mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
  mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
  mRecyclerView.setAdapter(shoucangbanyou);
  mRecyclerView.showSwipeRefresh();
  mRecyclerView.setRefreshAction(new Action() {
   @Override
   public void onAction() {
    pager = 1;
    getdata(false);
   }
  });
  mRecyclerView.setLoadMoreAction(new Action() {
   @Override
   public void onAction() {
    // luXianM comes from the last parsed response. With pager at 3 and a page count of 2, no
    // request is sent and the no-more footer appears.
    if (pager > luXianM.getData().getPaginate().getPage_count()) {
     shoucangbanyou.showNoMore();
    } else {
     getdata(false);
    }
   }
  });
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();
  ButterKnife.unbind(this);
 }

}
