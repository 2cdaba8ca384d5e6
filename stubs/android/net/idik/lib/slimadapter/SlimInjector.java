/* Stand-in for the SlimAdapter library (not served by Maven Central): fills one item view from its data. */
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
