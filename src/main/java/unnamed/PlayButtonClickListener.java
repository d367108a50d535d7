/*
 * A play tap starts the player, creating it first when none exists, then hides the button; the
 * hidden button is what makes a container tap pause.
 */
package unnamed;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener{
	final VideoPlayerView container;
	
	PlayButtonClickListener(VideoPlayerView container){
		this.container=container;
	}
	
	@Override
	public void onClick(View v){
		if(container.player!=null){
			container.player.start();
		}
		else{
			container.createPlayer();
			container.player.start();
		}
		
		container.playButton.setVisibility(View.INVISIBLE);
	}
}
