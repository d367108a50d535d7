/*
 * This subclass adds no behavior: onCreate only calls the parent, so everything comes from
 * VideoRecordActivity.
 */
package com.draberio.jianai360.activity.Identifications;

import android.os.Bundle;

import com.draberio.jianai360.activity.VideoRecordActivity;

public class VideoIdentify2Activity extends VideoRecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
