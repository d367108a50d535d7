/*
 * Maps string keys to files under one root directory. It copies or moves files in and reports
 * whether a key's file exists. The shared instance is rooted at ActivityBase.imageCacheDir.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

import java.io.File;

public class FileCache {

	public static FileCache instance = null;
	
	public static FileCache getInstance(){
		if (instance == null){
			DisplayUtil.init();
			instance = new FileCache(ActivityBase.imageCacheDir);
		}
		return instance;
	}
	
	String rootDir;	
	public Object lock = new Object(); 
	
	public FileCache(String rootDir) {
		// Guarantees a trailing separator, so /cache becomes /cache/ and sanitized keys can be
		// appended directly.
		if (rootDir.endsWith(File.separator)) {
			this.rootDir = rootDir;
		} else {
			this.rootDir = rootDir + File.separator;
		}
	}
	
	/**
	 * 返回指定key对应的文件路径，如果不存在则返回空。
	 * @param key 文件的唯一key
	 * @return 文件在本地磁盘上的路径
	 */
	public String getExistingPath(String key) {
		String path = toCachePath(key);

		final boolean exists = FileUtils.exists2(path);
		
		
		return (exists ? path : null);
	}
	
	/**
	 * 将指定文件以指定key加入缓存，原有文件不会被删除。
	 * @param key 文件的唯一key
	 * @param path 文件在磁盘上的路径
	 */
	public void cacheFile(String key, String path) {
		this.cacheFileOp(key, path, false);
	}
	
	public void cacheFileOp(String key, String path, boolean move) {
		
		// Copies and moves through this instance are serialized on lock; getExistingPath does not
		// take it.
		synchronized(lock){

			String target = toCachePath(key);
			
			if (move) {
				FileUtils.moveFile(path, target);
			} else {
				FileUtils.copyFile(path, target);
			}

		}
		
	}

	/**
	 * 获取key对应文件的缓存路径
	 * @param key 文件的唯一key
	 * @return 文件应该存放的路径
	 */
	private String toCachePath(String key) {
		// Drops every non-word character, so a.b/c-1 becomes abc1. Keys that differ only in such
		// characters share one file.
		return rootDir + key.replaceAll("[^\\w]", "");
	}

}
