/*
 * Lists the signed-in user's saved addresses from the server and lets the user pick one: tapping a
 * row returns its id, name, phone and a joined address string with RESULT_OK. Each row's edit icon
 * opens XinZengDiZhiActivity with tag "2" and the row's object; the add button opens it with tag
 * "1". After the first load, every resume clears the list and fetches it again. An empty list
 * shows the empty-state layout.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class WoDeDiZhiActivity extends BaseActivity {

    @Bind(R.id.dizhi_recycle)
    ListView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.tv_xinzeng)
    TextView tvxinzeng;

    private int pager = 1;
    /**
     * Rebuilt on every successful fetch around luXianM's own list; onResume clears that list
     * through luXianM and notifies this adapter.
     */
    CommonAdapter mAdapter;
    private LuXianM luXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_di_zhi);
        ButterKnife.bind(this);
        changeTitle("我的地址");

        // Any non-empty 'tag' extra hides the add button.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            tvxinzeng.setVisibility(View.GONE);
        }

        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes luXianM's list directly, which matches the rows because the
                // adapter wraps that same list.
                intent.putExtra("id", luXianM.getData().getList().get(i).getId());
                intent.putExtra("name", luXianM.getData().getList().get(i).getName());
                intent.putExtra("dianhua", luXianM.getData().getList().get(i).getMobile());
                // The returned address joins city, district and street with no separator and
                // leaves out the province, unlike the row text.
                intent.putExtra("add", luXianM.getData().getList().get(i).getCity_name() +
                        luXianM.getData().getList().get(i).getDistrict_name() +
                        luXianM.getData().getList().get(i).getAddress());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getdata(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped before the first response, since onCreate already fetches; later resumes, such
        // as returning from the edit screen, clear the shown rows and then refetch.
        if (null != luXianM && null != luXianM.getData()) {
            luXianM.getData().getList().clear();
            mAdapter.notifyDataSetChanged();
            getdata(false);
        }
    }

    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.myAddress, Const.POST);
        // The user id comes from the stored preference "id".
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                try {
                    luXianM = (LuXianM) o;
                    // The adapter gets the model's list itself, not a copy made here, so clearing
                    // it in onResume empties the rows.
                    mAdapter = new CommonAdapter<LuXianM.DataBean.ListBean>(baseContext, R.layout.item_dizhi, luXianM.getData().getList()) {
                        @Override
                        public void convert(ViewHolder holder, final LuXianM.DataBean.ListBean object) {
                            // Name line: label, name, four spaces, then the phone number.
                            holder.setText(R.id.tv_dizhiname, "收货人：" + object.getName() + "    " + object.getMobile());
                            holder.setText(R.id.tv_dizhi, "收货地址：" + object.getProvince_name() + object.getCity_name() + object.getDistrict_name() + object.getAddress());

                            holder.getView(R.id.img_bianji).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(baseContext, XinZengDiZhiActivity.class);
                                    intent.putExtra("tag", "2");
                                    // The row object goes in as an Intent extra, so ListBean has
                                    // to be Serializable or Parcelable for putExtra to accept it.
                                    intent.putExtra("luxian", object);
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    mRecyclerView.setAdapter(mAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The empty-state check runs even if building the adapter threw; its own catch
                    // covers a null model or data, leaving the visibility unchanged.
                    try {
                        // Example: an empty list shows llScwu, while three addresses hide it.
                        if (luXianM.getData().getList().size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false, b);

    }

    @OnClick(R.id.tv_xinzeng)
    public void onClick() {
        Intent intent = new Intent(this, XinZengDiZhiActivity.class);
        intent.putExtra("tag", "1");
        startActivity(intent);
    }
}
