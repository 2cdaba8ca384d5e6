/* Stand-in for the SlimAdapter library (not served by Maven Central): access to the views of one item. */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <V extends View> V findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);
}
