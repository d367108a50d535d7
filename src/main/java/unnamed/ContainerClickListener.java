/*
 * While playback runs, which shows as the play button being invisible, a tap on the video area
 * pauses the player and shows the button.
 */
package unnamed;

import android.view.View;

class ContainerClickListener implements View.OnClickListener{
	final VideoPlayerView container;
	
	ContainerClickListener(VideoPlayerView container){
		this.container=container;
	}
	
	@Override
	public void onClick(View v){
		if(container.playButton.getVisibility()==View.INVISIBLE){
			container.playButton.setVisibility(View.VISIBLE);
			container.player.pause();
		}
	}
}
