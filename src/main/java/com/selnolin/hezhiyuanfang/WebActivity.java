/*
 * Shows one server-supplied HTML page in a WebView, chosen by the 'tag' extra: tag 1 loads a help
 * entry by the 'id' extra, tags 2 to 4 load a content page by a type code. Both request methods
 * build a POST signed with a nonce, timestamp and MD5 signature header. On success the response's
 * result string is rendered as UTF-8 HTML with no base URL.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

/**
 * 介绍
 */
public class WebActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;

    private Commnt help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        // Caching is turned off so each visit renders freshly fetched content, and JavaScript is
        // enabled for the loaded HTML.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);

        // The tag maps to a different server type code: 2 sends "2", 3 sends "1", 4 sends "4"; any
        // other tag makes no request and leaves the page blank.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("帮助中心详情");
                gethelp();
                break;
            case "2":
                changeTitle("积分规则");
                getcontent("2");
                break;
            case "3":
                changeTitle("用户协议");
                getcontent("1");
                break;
            case "4":
                changeTitle("关于我们");
                getcontent("4");
                break;
        }
    }

    /**
     * Fetches the content page for the given type code; the response is parsed as Commnt and its
     * result string rendered.
     */
    public void getcontent(String type) {
        mRequest = NoHttp.createStringRequest(HttpIp.getContent, Const.POST);
        mRequest.add("type", type);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Signature is the MD5 helper over timestamp, nonce and app token, in that order.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Any exception while reading the response, such as a missing data object, is
                // printed and the page stays empty.
                try {
                    help = (Commnt) data;
                    webview.loadDataWithBaseURL(null, help.getData().getResult(), "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false, true);
    }

    /**
     * Same flow as getcontent, but posts the 'id' extra to the help-detail endpoint instead of a
     * type code.
     */
    public void gethelp() {
        mRequest = NoHttp.createStringRequest(HttpIp.helpDetail, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    help = (Commnt) data;
                    webview.loadDataWithBaseURL(null, help.getData().getResult(), "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false, true);
    }
}
