/*
 * Asks before deleting a rain: a click builds a ConfirmDialog with two choices, cancel at index 0
 * and confirm at index 1, and pushes it as a page; DeleteRainConfirmListener gets this object to
 * reach the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;

public class DeleteRainClickListener implements View.OnClickListener{
	
	final HongBaoRainDetailActivity activity;
	
	public DeleteRainClickListener(HongBaoRainDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.setMessage("是否确定删除？");
		confirmDialog.setChoices(new String[] { "取消", "确定" }, new DeleteRainConfirmListener(this));
		activity.pushPage(confirmDialog);
	}
}
