/* Stand-in for the NoHttp library (not served by Maven Central): the HTTP methods a request can use. */
package com.yolanda.nohttp;

/**
 * Only GET and POST in this stub; the library has the other HTTP methods too.
 */
public enum RequestMethod {
    GET, POST
}
