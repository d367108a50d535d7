/*
 * Shows a map with an icon fixed over its centre point, for choosing a location. onCreate builds
 * the layout, forwards creation to the MapView and turns on zoom and scale controls. It then
 * either starts locating at once or first requests both location permissions, and the permission
 * result either starts locating or shows a toast. The title bar's send button gets a screenshot
 * click listener built on this activity. Each lifecycle callback is forwarded to the MapView.
 */
package com.draberio.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.Marker;
import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.DisplayUtil;
import unnamed.LocationCameraCallback;
import unnamed.LocationHelper;
import unnamed.ScreenshotClickListener;

public class LocationSelectActivity extends ActivityCommon
{
	/**
	 * This counter is shared by all instances. Each new instance's thumbPath initializer reads it
	 * before onCreate increments it, so the first instance uses map_thumb1.jpg, the next
	 * map_thumb2.jpg, and so on.
	 */
	static int instanceCount = 1;
	public static LocationEntity selectedLocation;
	private AMap aMap;

	private UiSettings uiSettings;
	// 地图view
	public MapView mapView = null;
	public Marker marker;
	public String thumbPath = tempDir + "/map_thumb" + instanceCount + ".jpg";

	/**
	 * Gives code outside the class the private map of a given instance. It returns null until that
	 * instance's onCreate has assigned aMap.
	 */
	public static AMap getAMap(LocationSelectActivity instance)
	{
		return instance.aMap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		restoreContentView();

		instanceCount++;

		RelativeLayout layout = new RelativeLayout(this);
		contentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		this.mapView = new MapView(this);
		layout.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		View iconView = new View(this);
		iconView.setBackgroundResource(2130837838);
		LinearLayout previewLayout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(15.5f), DisplayUtil.dpToPx(31));
		// The bottom margin equals the icon height, so the wrapper is twice as tall as the icon.
		// Centred in the parent, this puts the icon's bottom edge on the map centre: a 31dp icon
		// sits in a 62dp box whose middle is that centre.
		params.bottomMargin = params.height;
		previewLayout.addView(iconView, params);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(previewLayout, params2);

		// 获取地图控件引用
		this.mapView.onCreate(savedInstanceState);

		this.aMap = mapView.getMap();
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setScaleControlsEnabled(true);
		// The map starts invisible, and nothing in this class makes it visible again.
		mapView.setVisibility(View.INVISIBLE);

		// Request code 201 must match the case handled in onRequestPermissionsResult. Below API 23
		// permissions are granted at install, so locating starts straight away.
		if (Build.VERSION.SDK_INT >= 23 && (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED))
			requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, 201);
		else
			startLocating();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 201:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
					startLocating();
				else
					Toast.makeText(this, "请允许使用定位功能", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	void startLocating()
	{
		LocationHelper.locate(this, new LocationCameraCallback(this));
	}

	@Override
	protected void onSetupTitleBar()
	{
		View submitButton = addDefaultTitleButton("选择位置", "发送");
		submitButton.setOnClickListener(new ScreenshotClickListener(this));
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
