/*
 * On playback completion, shows the play button again and seeks the player to position 1 for a
 * replay.
 */
package unnamed;

import android.view.View;

class ContainerPlayerListener extends TextureVideoPlayer.PlayerListener{
	final VideoPlayerView container;
	
	ContainerPlayerListener(VideoPlayerView container){
		this.container=container;
	}
	
	@Override
	public void onCompletion2(TextureVideoPlayer player){
		container.playButton.setVisibility(View.VISIBLE);
		container.player.seekTo(1);
	}
}
