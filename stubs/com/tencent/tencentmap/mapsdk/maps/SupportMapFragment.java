// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk), whose native
// renderer does not load on a JVM host. The map fragment shows a plain placeholder view.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Fragment holding one TencentMap; the map lives until the fragment is destroyed.
 */
public class SupportMapFragment extends Fragment {

    private TencentMap map;

    /** The fragment's map, created on first use. */
    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap();
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE4));
        TextView label = new TextView(inflater.getContext());
        label.setText("map");
        label.setTextColor(Color.GRAY);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    @Override
    public void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
        super.onDestroy();
    }
}
