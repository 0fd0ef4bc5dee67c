/*
 * Holds typed references into the activity_mainpage layout, whose root is a DrawerLayout holding a
 * FrameLayout container. inflate builds the tree, and bind wraps it after finding the container.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class ActivityMainpageBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final FrameLayout container;
    /**
     * This is the same object as rootView. bind takes it from the root instead of looking it up by
     * id.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    private ActivityMainpageBinding(@NonNull DrawerLayout rootView,
            @NonNull FrameLayout container, @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.container = container;
        this.drawerLayout = drawerLayout;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    ActivityMainpageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    ActivityMainpageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the new root itself, with layout params taken from parent
        // if one is given. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_mainpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    ActivityMainpageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The drawer needs no lookup because the root is the drawer, so the only id that can
            // be missing is container.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            return new ActivityMainpageBinding((DrawerLayout) rootView, container, drawerLayout);
        }
        // Reached only when container is absent, so the message carries that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
