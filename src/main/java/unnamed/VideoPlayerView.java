/*
 * A video area with a centered play button over either a cover image or a texture video player.
 * setSource clears the old cover and player when the url or path changes. A player is built at
 * once only for a local path with no cover, and otherwise on the first play tap. The listener
 * classes reach the shared player and playButton fields to toggle play and pause.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class VideoPlayerView extends RelativeLayout {
	TextureVideoPlayer player;
	View playButton;
	ActivityBase activity;
	String path="", url="";
	View coverView=null;
	
	public VideoPlayerView(ActivityBase activity){
		super(activity);
		this.activity=activity;
		
		playButton=new View(activity);
		playButton.setBackgroundResource(R.drawable.infield_movie_start);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(70f), DisplayUtil.dpToPx(70f));
		params.addRule(CENTER_IN_PARENT, 1);
		addView(playButton, params);
		player=null;

		playButton.setOnClickListener(new PlayButtonClickListener(this));
		this.setOnClickListener(new ContainerClickListener(this));
	}
	
	public void show(){
		if(player!=null)
			player.pause();
		playButton.setVisibility(View.VISIBLE);
	}
	
	public void pausePlayback(){
		if(player!=null){
			player.stop();
		}
	}

	public void release(){
		if(player!=null){
			player.release();
			player=null;
		}
	}
	
	public void setSource(String url, String path){
		// A cached copy found by FileCache replaces the given path before the change check.
		String verifyPath = FileCache.getInstance().getExistingPath(path);
		if (verifyPath!=null && verifyPath.length()>0) {
			path = verifyPath;
		}
		if(!url.equals(this.url) || !path.equals(this.path)){
			if(coverView!=null){
				removeView(coverView);
				coverView=null;
			}
			if(player!=null){
				removeView(player);
				player.release();
				player=null;
			}
			playButton.setVisibility(View.VISIBLE);
			
			if(url.startsWith("http:") || url.startsWith("/")){
				coverView=new BannerPhotoView(activity, url);
		    }
			
			this.path=path;
			this.url=url;
			if(coverView!=null){
				addView(coverView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			else if(path.startsWith("/")){
				createPlayer();
			}
		}
	}
	
	void createPlayer(){
		player=new TextureVideoPlayer(activity, path, new ContainerPlayerListener(this));
		// Index 1 places the player above the cover and below the play button; with no cover,
		// index 0 keeps it under the button.
		addView(player, coverView!=null? 1:0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
