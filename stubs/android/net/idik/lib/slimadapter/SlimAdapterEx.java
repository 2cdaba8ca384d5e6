/* Stand-in for the SlimAdapter library (not served by Maven Central): the SlimAdapter that takes header
   views. */
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlimAdapterEx extends SlimAdapter {
    public SlimAdapterEx addHeader(View view) {
        headers.add(view);
        return this;
    }

    @Override
    public <T> SlimAdapterEx register(int layoutRes, SlimInjector<T> injector) {
        super.register(layoutRes, injector);
        return this;
    }

    @Override
    public SlimAdapterEx attachTo(RecyclerView recyclerView) {
        super.attachTo(recyclerView);
        return this;
    }
}
