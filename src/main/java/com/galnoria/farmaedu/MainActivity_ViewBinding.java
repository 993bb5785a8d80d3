/*
 * Binds MainActivity's bottom navigation bar by id, failing if the layout lacks it, and clears
 * that field on unbind after the base binding unbinds.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.bottombar.BottomNavigationBar;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.bottomNavigationBar = null;
    }
}
