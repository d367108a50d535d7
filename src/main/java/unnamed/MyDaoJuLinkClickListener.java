/*
 * Click handler that passes its stored text and target strings, with this activity as context, to
 * GameLauncher.openGame on each tap.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.MyDaoJuActivity;

public class MyDaoJuLinkClickListener implements View.OnClickListener {

	final String text;
	final String target;
	final MyDaoJuActivity activity;

	public MyDaoJuLinkClickListener(MyDaoJuActivity activity, String text, String target) {
		this.activity = activity;
		this.text = text;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		GameLauncher.openGame(this.text, this.target, this.activity);
	}

}
