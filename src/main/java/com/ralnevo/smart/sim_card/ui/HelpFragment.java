/*
 * Loads a bundled HTML help page into a web view, in English or Khmer according to the saved
 * language flag, and hides the progress bar once the web view reports that the page has finished.
 * The view binding is held only between onCreateView and onDestroyView, and the page callback
 * checks for that.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.databinding.FragmentHelpBinding;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

/**
 * Shows the app's help page in the chosen language (assets/help_en.html or help_km.html). The
 * progress bar shows until the page has loaded.
 */
public class HelpFragment extends BaseFragment {

    private FragmentHelpBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A true flag selects Constants.EN and false selects Constants.KM; the value is pasted
        // into the asset name, so a file named help_ plus that value plus .html has to exist in
        // assets.
        String lang = SharedPrefUtils.getBoolean(getContext(), Constants.KEY_SETTING_LANGUAGE) ? Constants.EN : Constants.KM;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webviewHelper.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page can finish loading after the view has been destroyed and binding
                // cleared; the check keeps the callback from touching a released view.
                if (binding != null)
                    binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webviewHelper.loadUrl("file:///android_asset/help_" + lang + ".html");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
