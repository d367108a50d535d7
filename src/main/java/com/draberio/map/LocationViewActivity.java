/*
 * Opens a read-only map centred on a coordinate passed in as strings, with a marker at that point.
 * launch packs latitude, longitude and address into the intent extras, and onCreate reads them
 * back under the same keys. If either coordinate is missing, onCreate falls back to a fixed one.
 * It moves the camera there at zoom 18 and adds the marker, titled with the address when one is
 * given. Lifecycle callbacks are forwarded to the MapView.
 */
package com.draberio.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.LayoutHelper;

public class LocationViewActivity extends ActivityCommon
{
	String latitude, longitude, address;
	private AMap aMap;

	private UiSettings uiSettings;
	// 地图view
	MapView mapView = null;

	/**
	 * The keys "lat", "lng" and "address" must match the ones read in onCreate, and any of the
	 * values may be null.
	 */
	public static void launch(Context context, String lat, String lng, String address)
	{
		Intent intent = new Intent();
		intent.setClass(context, LocationViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("lat", lat);
		bundle.putString("lng", lng);
		bundle.putString("address", address);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		restoreContentView();

		// 获取地图控件引用
		this.mapView = new MapView(this);
		contentLayout.addView(this.mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		this.mapView.onCreate(savedInstanceState);

		this.aMap = mapView.getMap();
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setScaleControlsEnabled(true);

		Bundle data = getIntent().getExtras();
		if (data != null)
		{
			latitude = data.getString("lat");
			longitude = data.getString("lng");
			address = data.getString("address");
		}
		// Both coordinates fall back together when either is missing, so a lone latitude is
		// dropped rather than paired with the default longitude.
		if (latitude == null || longitude == null)
		{
			latitude = "34.341568";
			longitude = "108.940174";
		}
		// A string that is not a number makes parseFloat throw NumberFormatException, which aborts
		// onCreate.
		LatLng location = new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude));
		// The CameraPosition arguments are target, zoom 18, tilt 0 and bearing 0, so the map opens
		// flat and north-up.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 18, 0, 0));
		aMap.moveCamera(cameraUpdate);

		MarkerOptions options = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2130837838)));
		if (address != null && address.length() > 0)
			options.title(address);
		aMap.addMarker(options);
	}

	@Override
	protected void onSetupTitleBar()
	{
		LayoutHelper.showMessage(this, titleBar, "位置信息");
	}

	@Override
	protected void onDestroy()
	{
		this.mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.mapView.onResume();
	}

	@Override
	protected void onPause()
	{
		this.mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		this.mapView.onSaveInstanceState(outState);
	}
}
