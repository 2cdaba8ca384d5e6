/* Stand-in for the NoHttp library (not served by Maven Central): the cache mode a request may ask for. */
package com.yolanda.nohttp.rest;

/**
 * Only one mode in this stub; the library has more, DEFAULT among them.
 */
public enum CacheMode {
    /** Ask the network first; when that fails, answer with the last body cached under the request's cache key. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
