/* Stand-in for the Baidu map SDK (not served by Maven Central): place suggestions without a server: every request is answered, on the main looper, with a result
   that found nothing (getAllSuggestions() is null), until destroy() drops the listener. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener l = listener;
        if (l == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onGetSuggestionResult(new SuggestionResult(null));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
