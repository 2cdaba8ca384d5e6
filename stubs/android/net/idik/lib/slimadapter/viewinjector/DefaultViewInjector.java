/* Stand-in for the SlimAdapter library (not served by Maven Central): IViewInjector over an item view. */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;
import android.widget.TextView;

public class DefaultViewInjector implements IViewInjector {
    private final View itemView;

    public DefaultViewInjector(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    @Override
    public IViewInjector text(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    @Override
    public IViewInjector clicked(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }
}
