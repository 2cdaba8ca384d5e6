/*
 * Binds one travel-note row and handles its actions in three modes, chosen by the tag given at
 * construction: 1 and 3 show the owner's layout with a review-state button, and 2 shows the public
 * layout. In the owner modes a failed review reveals a delete link, which confirms in a dialog and
 * then POSTs a signed delete request. On success the note is removed from the static adapters on
 * YouJiActivity and ZhuiJiaYouJiActivity. Row taps require the stored login flag, then open the
 * detail screen or, for a failed review in mode 1, show the stored cause.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.FaBuYouJiActivity;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.YouJiActivity;
import com.selnolin.hezhiyuanfang.YouJiInfoActivity;
import com.selnolin.hezhiyuanfang.ZhuiJiaYouJiActivity;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class YouJiAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {
    /**
     * The context is used for resources, dialogs, preferences, the HTTP queue and starting
     * activities, and tag stays fixed for the holder's life.
     */
    Context context;
    ImageView img;
    CircleImageView img_t;
    int tag;
    public YouJiAdapterH(Context context, ViewGroup parent,int tag) {
        super(parent, R.layout.item_youji);
        this.context=context;
        this.tag=tag;
    }

    @Override
    public void setData(final LuXianM.DataBean.ListBean object) {
        super.setData(object);
        // Views are looked up again on each bind because the holder is rebound to other notes as
        // the list scrolls.
        img=(ImageView)findViewById(R.id.img_youji);
        img_t=(CircleImageView)findViewById(R.id.img_user);
        LinearLayout ll_youji=(LinearLayout)findViewById(R.id.ll_youji);
        LinearLayout ll_wodeyouji=(LinearLayout)findViewById(R.id.ll_wodeyouji);
        TextView shanchu=(TextView)findViewById(R.id.tv_shanchu);
        TextView status=(TextView)findViewById(R.id.tv_dingdanstatus);
        TextView houxu=(TextView)findViewById(R.id.tv_houxu);
        // Every case ends by choosing which of ll_youji and ll_wodeyouji is visible, and the inner
        // switches only style the status, delete and follow-up views.
        switch (tag) {
            case 1:
                //0 未审核 1通过 2未通过
                switch (object.getIs_check()) {
                    case "0":
                        houxu.setVisibility(View.GONE);
                        status.setText("审核中");
                        status.setBackgroundResource(R.drawable.btlogin);
                        shanchu.setVisibility(View.GONE);
                        break;
                    case "1":
                        status.setText("追加");
                        status.setBackgroundResource(R.drawable.btmain);
                        shanchu.setVisibility(View.GONE);
                        // The follow-up link appears only for approved notes that already have
                        // entries, e.g. count 2 shows it and count 0 hides it.
                        if (object.getCount() > 0) {
                            houxu.setVisibility(View.VISIBLE);
                        } else {
                            houxu.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        houxu.setVisibility(View.GONE);
                        status.setText("审核失败");
                        status.setBackgroundResource(R.drawable.huibt);
                        shanchu.setVisibility(View.VISIBLE);
                        break;
                }
                ll_youji.setVisibility(View.GONE);
                ll_wodeyouji.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_youji.setVisibility(View.VISIBLE);
                ll_wodeyouji.setVisibility(View.GONE);
                break;
            case 3:
                // Mode 3 uses the same three review states but labels approval as passed instead
                // of offering to append, and it does not touch the follow-up view.
                switch (object.getIs_check()) {
                    case "0":
                        status.setText("审核中");
                        status.setBackgroundResource(R.drawable.btlogin);
                        shanchu.setVisibility(View.GONE);
                        break;
                    case "1":
                        status.setText("审核通过");
                        status.setBackgroundResource(R.drawable.btmain);
                        shanchu.setVisibility(View.GONE);
                        break;
                    case "2":
                        status.setText("审核失败");
                        status.setBackgroundResource(R.drawable.huibt);
                        shanchu.setVisibility(View.VISIBLE);
                        break;
                }
                ll_youji.setVisibility(View.GONE);
                ll_wodeyouji.setVisibility(View.VISIBLE);
                break;

        }
        settext(R.id.tv_youjiname,object.getTitle());
        settext(R.id.tv_youjicontent,object.getDigest());
        settext(R.id.tv_youjiusername,object.getUser_nickname());
        settext(R.id.tv_youjiliulan,object.getLook_num());
        settext(R.id.tv_youpingjia,object.getPj_num());
        settext(R.id.tv_youjitime,object.getCreate_time());
        //追加
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag==1){
                    if ("1".equals(object.getIs_check())){
                        context.startActivity(new Intent(context, FaBuYouJiActivity.class)
                                .putExtra("id", object.getId()));
                    }
                }
            }
        });
        //后续
        houxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check ignores tag, and only the note's is_check gates it.
                if ("1".equals(object.getIs_check())){
                    context.startActivity(new Intent(context, ZhuiJiaYouJiActivity.class).putExtra("id", object.getId()));
                }
            }
        });
        settext(R.id.tv_youjiliulan,object.getLook_num());
        // An empty or missing cover or avatar URL cancels any pending load and clears the view, so
        // a reused row does not show the previous note's pictures.
        if (!TextUtils.isEmpty(object.getCover())) {
            ImageLoader.getInstance().displayImage(object.getCover(), img);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(object.getUser_logo())) {
            ImageLoader.getInstance().displayImage(object.getUser_logo(), img_t);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img_t);
            img_t.setImageDrawable(null);
        }
        // Deletion asks first: the left button only dismisses, and the right one dismisses and
        // then calls delete with the captured note.
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final NormalDialog dialog = new NormalDialog(context);
                dialog.title("删除游记").titleTextColor(context.getResources().getColor(R.color.black)).titleTextSize(15)
                        .content("确认删除游记").contentTextSize(15).contentTextColor(context.getResources().getColor(R.color.txt1))
                        .btnText("取消", "确定")
                        .btnNum(2)
                        .style(1)
                        .btnTextColor(context.getResources().getColor(R.color.main),context.getResources().getColor(R.color.black))
                        .btnTextSize(15, 15)// 按钮字体的大小
                        .widthScale(0.8f)// 显示宽度 0~1
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(null)
                        .cornerRadius(7)
                        .show();
                dialog.setCancelable(true);
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                delete(object);
                            }
                        });
            }
        });
    }
    /**
     * Holds the most recent delete request, and each call to delete replaces it.
     */
    private Request<String> mRequest;

    /**
     * Sends the delete for one note and, on success, removes that same object from the shared
     * adapters, so the lists update without a reload.
     */
    private void delete(final LuXianM.DataBean.ListBean object){
        mRequest = NoHttp.createStringRequest(HttpIp.delTravel, Const.POST);
        // uid is the stored user id, so the server receives both the user and the note id.
        mRequest.add("uid", PreferencesUtils.getString(context, "id"));
        mRequest.add("id", object.getId());
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order, and it
        // is built from the same nonce and timestamp sent in the two headers above it.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(context, 1,
                mRequest, new CustomHttpListener(context, true, LuXianM.class) {


                    @Override
                    public void doWork(Object tag, boolean isOne) {
                        // YouJiActivity.yjmAdapter is used without a null check, so it must be set
                        // whenever a delete can finish. ZhuiJiaYouJiActivity.ymAdapter is optional
                        // and is skipped when null.
                        YouJiActivity.yjmAdapter.remove(object);
                        if (ZhuiJiaYouJiActivity.ymAdapter!=null){
                            ZhuiJiaYouJiActivity.ymAdapter.remove(object);
                        }

                    }

                    @Override
                    public void onFinally(JSONObject obj, String what, boolean isNetSucceed) {
                        super.onFinally(obj, what, isNetSucceed);
                        // The server's msg is shown after each reply. A null reply or a missing
                        // msg key throws inside the try and is only logged, so no toast appears.
                        try {
                            Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, false, true);
    }
    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // If the stored login flag is not 1, the tap only opens the login screen and returns
        // before any mode logic runs.
        if (PreferencesUtils.getInt(context, "login") != 1) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        switch (tag) {
            // In mode 1 only reviewed notes react: an approved note opens the detail screen, a
            // failed one shows its rejection cause, and a pending note does nothing.
            case 1:
                //点击审核通过
                if ("1".equals(object.getIs_check())){
                    Intent intent=new Intent(context, YouJiInfoActivity.class);
                    intent.putExtra("id",object.getId());
                    context.startActivity(intent);
                }
                //点击审核不通过
                if ("2".equals(object.getIs_check())){
                    // Both dialog buttons only dismiss, so this dialog just displays the cause.
                    final NormalDialog dialog = new NormalDialog(context);
                    dialog.title("审核失败").titleTextColor(context.getResources().getColor(R.color.black)).titleTextSize(15)
                            .content(object.getCause()).contentTextSize(15).contentTextColor(context.getResources().getColor(R.color.txt1))
                            .btnText("取消", "确定")
                            .btnNum(2)
                            .style(1)
                            .btnTextColor(context.getResources().getColor(R.color.main),context.getResources().getColor(R.color.black))
                            .btnTextSize(15, 15)// 按钮字体的大小
                            .widthScale(0.8f)// 显示宽度 0~1
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(null)
                            .cornerRadius(7)
                            .show();
                    dialog.setCancelable(true);
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            case 2:
                // Mode 2 opens details for any note, and mode 3 or any other tag has no tap
                // action.
                Intent intent=new Intent(context, YouJiInfoActivity.class);
                intent.putExtra("id",object.getId());
                context.startActivity(intent);
                break;
        }
    }
}
