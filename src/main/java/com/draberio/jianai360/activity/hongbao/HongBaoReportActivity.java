/*
 * Opens a form for reporting the other user of a red packet, carrying the peer name, packet type
 * and packet id in the launch intent extras. loadNickName reads type and id back after the base
 * class's own loading, and submitReport hands them, with the chosen reason and extra text, to
 * HongbaoManager. A successful result broadcasts the type and id as an IntPair2 and closes the
 * screen; a failure shows the returned message.
 */
package com.draberio.jianai360.activity.hongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draberio.jianai360.Event.HongbaoReportResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ReportUserActivityBase;

import org.greenrobot.eventbus.EventBus;
import unnamed.IntPair2;
import org.greenrobot.eventbus.Subscribe;

public class HongBaoReportActivity extends ReportUserActivityBase {

	int type;
	int hongBaoId;

	public static void start(Context context, String peerName, int type, int id ) {
		Intent intent = new Intent();
		intent.setClass( context,  HongBaoReportActivity.class);
		Bundle bundle = new Bundle();
		
		bundle.putInt("id", id);
		bundle.putString( "nickName", peerName );
		bundle.putInt( "type", type );
		
		intent.putExtras( bundle );
		context.startActivity( intent );
	}
	
	@Override
	protected void loadNickName(){
		super.loadNickName();
		
		// Without extras, type and hongBaoId keep their default of 0 and are submitted as such.
		Bundle bundle = getIntent().getExtras();
		if(null != bundle){
			type = bundle.getInt("type");
			hongBaoId = bundle.getInt("id");
		}
	}
	
	@Override
	public String[] getOptions() {
		return new String[]{"此人只以得红包为目的，拒绝聊天，或敷衍聊天", "此人的聊天有欺骗，敲诈等行为", "此人传播色情图片，或违法内容",
			"此人聊天只以打广告为目的", "其他原因"};
	}
	
	@Override
	public void submitReport(String selectedOption,
			String ex, int options[]) {
		HongbaoManager.HongBaoReport(type, hongBaoId, selectedOption,
				ex, options);
	}
	

	@Subscribe
    public void onEventMainThread(HongbaoReportResultEvent event) {
        hideLoadingDialog();

        if (event.isSuccess()) {

			// Posted before finish so any subscriber receives the reported type and id even as
			// this screen closes.
			EventBus.getDefault().post(new IntPair2(type, hongBaoId));
            finish();
        } else {
            showTip(event.GetMsg());
        }
    }
}
