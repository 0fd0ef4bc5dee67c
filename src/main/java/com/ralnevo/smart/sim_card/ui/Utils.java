package com.ralnevo.smart.sim_card.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewStubProxy;

import com.ralnevo.smart.sim_card.databinding.ViewNoDataBinding;
import com.google.common.base.Preconditions;

final class Utils {
    private Utils() {
    }

    /**
     * Set ViewStub visibility optimally, inflating only when necessary when making it
     * {@link View#VISIBLE} visible, and just using {@link View#GONE} when making it
     * {@link View#GONE} gone and not inflated.
     *
     * @param stubProxy  the view to be shown or hidden.
     * @param visibility the {@link View#VISIBLE} or {@link View#GONE} flag.
     */
    static void setViewStubVisibility(ViewStubProxy stubProxy, boolean visibility) {
        Preconditions.checkNotNull(stubProxy, "Set visibility on a null ViewStubProxy?");
        int value = visibility ? View.VISIBLE : View.GONE;
        if (!stubProxy.isInflated()) {
            stubProxy.getViewStub().setVisibility(value);
        } else {
            stubProxy.getRoot().setVisibility(value);
        }
    }

    static void setNoDataVisibility(ViewStubProxy stubProxy, boolean visibility) {
        setNoDataVisibility(stubProxy, visibility, null, null);
    }

    static void setNoDataVisibility(ViewStubProxy stubProxy, boolean visibility, String error, Drawable drawable) {
        setViewStubVisibility(stubProxy, visibility);
        // if inflated, initialize the XML
        if (stubProxy.isInflated()) {
            final ViewNoDataBinding binding = (ViewNoDataBinding) stubProxy.getBinding();
            if (!TextUtils.isEmpty(error)) binding.setMessageEmpty(error);
            if (drawable != null) binding.setImageEmpty(drawable);
        }
    }
}
