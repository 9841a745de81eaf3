/*
 * Stand-in for DialogPlus's ViewHolder. The served DialogPlus 1.11 lacks ViewHolder(int, Context)
 * and getContext(), which SetupView calls, so the build leaves its ViewHolder out and uses this.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder implements Holder {

    private int viewResourceId;
    private Context context;
    private View contentView;
    private View headerView;
    private View footerView;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;
    private int backgroundResource;
    private View.OnKeyListener keyListener;

    public ViewHolder(int viewResourceId, Context context) {
        this.viewResourceId = viewResourceId;
        this.context = context;
    }

    public ViewHolder(int viewResourceId) {
        this.viewResourceId = viewResourceId;
    }

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    /** The context handed in, else the content view's. */
    public Context getContext() {
        return context != null ? context : contentView.getContext();
    }

    /** DialogPlus hands a null header or footer when it has none. */
    @Override
    public void addHeader(View view) {
        headerView = view;
        if (view != null) {
            headerContainer.addView(view);
        }
    }

    @Override
    public void addFooter(View view) {
        footerView = view;
        if (view != null) {
            footerContainer.addView(view);
        }
    }

    @Override
    public void setBackgroundResource(int colorResource) {
        backgroundResource = colorResource;
    }

    /** The content inside a container that also takes the header and footer. */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_view, parent, false);
        view.setBackgroundResource(backgroundResource);
        headerContainer = view.findViewById(R.id.dialogplus_header_container);
        footerContainer = view.findViewById(R.id.dialogplus_footer_container);
        ViewGroup container = view.findViewById(R.id.dialogplus_view_container);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyListener != null && keyListener.onKey(v, keyCode, event);
            }
        });
        // Inflates only once and reuses the view; DialogPlus's own ViewHolder inflates anew each
        // call and first detaches a passed-in view from its old parent, which this skips.
        if (contentView == null) {
            contentView = inflater.inflate(viewResourceId, container, false);
        }
        container.addView(contentView);
        return view;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }

    @Override
    public View getHeader() {
        return headerView;
    }

    @Override
    public View getFooter() {
        return footerView;
    }
}
