/* Stand-in for the GridPasswordView library (not served by Maven Central): the kind of password typed
   into a GridPasswordView. */
package com.jungly.gridpasswordview;

/**
 * Only NUMBER in this stub; the library also has text types.
 */
public enum PasswordType {
    NUMBER
}
