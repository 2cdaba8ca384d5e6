/* Stand-in for the Baidu map SDK (not served by Maven Central): receives place suggestions. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
