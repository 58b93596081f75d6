/*
 * Stand-in for the Google Maps SDK's SupportMapFragment (play-services-maps draws inside Google
 * Play services, which this host lacks): a fragment showing a plain View in place of the map
 * tiles, whose getMapAsync hands over its GoogleMap at once.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null)
            map = new GoogleMap();
        callback.onMapReady(map);
    }
}
