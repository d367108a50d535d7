/*
 * Plays one video into a TextureView inside an AbsoluteLayout, through a MediaPlayer that the
 * constructor configures and starts preparing asynchronously. start and seekTo calls that arrive
 * before preparation are stored and applied in onPrepared. onPrepared also resizes the texture
 * view to the video's aspect ratio. The picture appears once the SurfaceTexture is wrapped in a
 * Surface for the player. Errors and completion go to the PlayerListener.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class TextureVideoPlayer extends AbsoluteLayout implements
		MediaPlayer.OnCompletionListener
		, MediaPlayer.OnPreparedListener
		, TextureView.SurfaceTextureListener{

	ActivityBase activity;

	private boolean prepared=false, playWhenReady=false;
	/**
	 * onPrepared always seeks here, so without an earlier seekTo, playback begins at 1 ms.
	 */
	private int seekPosition=1;
	private boolean completed=false;
	PlayerListener listener;
	private boolean fitWidth;
	
	public static class PlayerListener{
		public void onError(TextureVideoPlayer player){}
		public void onCompletion2(TextureVideoPlayer player){}
	}
	
	
	public TextureVideoPlayer(ActivityBase activity, String uri, PlayerListener listener){
		this(activity, uri, listener, true);
	}
	
	/**
	 * When fitWidth is true, the video is scaled to cover the area and may overflow it; when
	 * false, it is scaled to fit inside and centred.
	 */
	public TextureVideoPlayer(ActivityBase activity, String uri, PlayerListener listener, boolean fitWidth){
		super(activity);
		this.fitWidth=fitWidth;
		this.activity=activity;
		this.listener=listener;
		
		textureView=new TextureView(activity);
		textureView.setSurfaceTextureListener(this);
		this.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
		
		mediaPlayer=new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		setDataSource(uri);
	}
	
	
	private TextureView textureView;
	
	private MediaPlayer mediaPlayer;
	
	Surface surface;
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		completed=true;
		listener.onCompletion2(this);
	}
	
	
	
	// Accepts web URLs, absolute file paths, or bare names of assets under "raw/"
	private void setDataSource(String path){
		try {
			mediaPlayer.reset();
			// The http check matches anywhere in the string, the https check only at the start;
			// both go to a network source.
			if(path.contains("http://")||path.startsWith("https://")){
				mediaPlayer.setDataSource(path);
			}
			else if(path.startsWith("/")){
				mediaPlayer.setDataSource(path);
			}
			else if(!path.contains("/")){
				// A bare name such as intro.mp4 opens the asset raw/intro.mp4; the descriptor is
				// closed once the player holds the source.
				AssetFileDescriptor afd=this.getContext().getAssets().openFd("raw/"+path);
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			}
			else{
				Log.e("VideoPlayer.SetUri", "unknow uri: "+path);
				listener.onError(this);
			}
			mediaPlayer.prepareAsync();
		} catch (Exception e){
			e.printStackTrace();
			listener.onError(this);
		}
	}
	
	public void start(){
		if(prepared){
			mediaPlayer.start();
			playWhenReady=false;
		}
		else{
			playWhenReady=true;
		}
		completed=false;
	}
	
	public void pause(){
		if(mediaPlayer.isPlaying()){
			mediaPlayer.pause();
		}
	}
	
	public void seekTo(int millisecond){
		if(prepared && mediaPlayer!=null){
			mediaPlayer.seekTo(millisecond);
		}
		else{
			seekPosition=millisecond;
		}
	}
	
	public void stop(){
		if(mediaPlayer!=null){
			// reset returns the player to its idle state, so it needs a new data source before it
			// can play again.
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
	}
	
	public void release(){
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		int videoWidth=mp.getVideoWidth(), videoHeight=mp.getVideoHeight();
		// A zero dimension, as with an audio-only source, is reported as an error and leaves
		// prepared false, so start and seekTo keep deferring.
		if(videoHeight==0|| videoWidth==0){
			listener.onError(this);
			return;
		}
		
		mp.seekTo(seekPosition);
		if(playWhenReady){
			mp.start();
			playWhenReady=false;
		}
		this.prepared=true;
		
		int width=this.getWidth(), height=this.getHeight();
		if(width<=0){
			width=activity.getScreenSize().x;
			height=width;
		}
		// Each ratio scales the video to one side of the area. When they are within 0.05 of each
		// other, the texture keeps its full-size params.
		float rw=width*1f/videoWidth, rh=height*1f/videoHeight;
		if(rw>rh+0.05f){
			if(fitWidth){
				int h=videoHeight*width/videoWidth;
				LayoutParams params=new LayoutParams(width, h, 0, 0);
				this.textureView.setLayoutParams(params);
			}
			else{
				int w=videoWidth*height/videoHeight;
				LayoutParams params=new LayoutParams(w, height, (width-w)/2, 0);
				this.textureView.setLayoutParams(params);
			}
		}
		else if(rh>rw+0.05f){
			// Example: area 1080x1080 and video 1920x1080 give rw 0.5625 and rh 1.0. With fitWidth
			// the texture is 1920 wide at x -420; otherwise it is 1080x607 at y 236.
			if(fitWidth){
				int w=videoWidth*height/videoHeight;
				LayoutParams params=new LayoutParams(w, height, (width-w)/2, 0);
				this.textureView.setLayoutParams(params);
			}
			else{
				int h=videoHeight*width/videoWidth;
				LayoutParams params=new LayoutParams(width, h, 0, (height-h)/2);
				this.textureView.setLayoutParams(params);
			}
		}
		
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// This may run before or after preparation; the player draws only once it has this
		// Surface.
		this.surface=new Surface(surface);
		mediaPlayer.setSurface(this.surface);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The Surface is released here; returning true lets TextureView release the SurfaceTexture.
		if(mediaPlayer!=null){
			mediaPlayer.setSurface(null);
		}
		if(this.surface!=null){
			this.surface.release();
			this.surface=null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		
	}

}
