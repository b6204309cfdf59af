/*
 * Application subclass that prepares process-wide services at startup. It turns on the push SDK's
 * debug mode and initialises it, configures the image loader with a disk cache, and creates
 * storage directories when external storage is mounted. addActivity records activities in a list;
 * exitApp finishes each recorded activity and then ends the process. It also holds one string
 * value through a getter and setter.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.renbevik.tj100ms.util.HttpUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CompusApplication  extends Application{
	
	private String appTag = "demo_user";//标准Tag
	public static final CompusApplication instance = new CompusApplication();
	/**
	 * Entries are only added here, in the order addActivity is called.
	 */
	private List<Activity> activities = new LinkedList();  
	private String value;

	/**
	 * 自定义Application初始化函数
	 */
	public void onCreate(){
		super.onCreate();
		//打开Jpush开关
		JPushInterface.setDebugMode(true); 
		//极光推送
		JPushInterface.init(this); 
		//图片加载器初始化
		initImageLoader(this);
		//创建缓存目录
		createCacheDirs();
	}
	
	/**
	 * 图片加载器初始化
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		// The disk cache uses HttpUtil.picDir. onCreate configures this before createCacheDirs
		// runs, so the folder may not exist yet at that point.
		File cacheDir = new File(HttpUtil.picDir); 
		// Lowers decode thread priority, keeps one size per image in memory, names cache files by
		// MD5, serves the newest requests first and puts no size limit on the disk cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context) 
		.threadPriority(Thread.NORM_PRIORITY - 2) 
		.denyCacheImageMultipleSizesInMemory() 
		.diskCacheFileNameGenerator(new Md5FileNameGenerator()) 
		.tasksProcessingOrder(QueueProcessingType.LIFO) 
		.diskCache(new UnlimitedDiskCache(cacheDir)) 
		.writeDebugLogs() 
		.build(); 
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config); 
	}
	
	/**
	 * 增加一个Activity到Activity运行记录中
	 * @param activity
	 */
	public void addActivity(Activity activity){  
		activities.add(activity);
	}  
	
	/**
	 * 将Activity运行记录中的所有Activity执行finish操作
	 */
	public void exitApp(){  
		
		// System.exit in finally ends the process even if finishing an activity throws partway
		// through the list.
		try {
			for (Activity activity : activities) {  
				if (activity != null)  
					activity.finish();  
			}  
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			System.exit(0);  
		}
	} 
	
	

	@Override
	public void onLowMemory(){  
		super.onLowMemory();  
		// Asks the VM to collect garbage when the system reports low memory; the call is only a
		// hint.
		System.gc();  
	}  
	
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 创建应用程序运行中需要的的缓存目录
	 */
	private void createCacheDirs(){
		//判断SD卡是否存在,如果存在就获取SD卡的路径，在SD卡里面创建目录
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			//SD卡缓存目录
			File cacheDir = new File(HttpUtil.storageDir);
			//如果不存在,通过mkdirs()创建此文件夹
			if(cacheDir.exists())
			{
				System.out.println("SD卡缓存目录:已存在!");
			}
			else
			{
				// mkdirs also creates missing parent folders; if it fails, the failure is only
				// printed and startup goes on.
				if(cacheDir.mkdirs())
				{
				    System.out.println("SD卡缓存目录:"+cacheDir.getAbsolutePath()+"已创建!");

				} else {
					System.out.println("SD卡缓存目录:创建失败!");
				}
			}
			
			//SD卡照片缓存目录
			cacheDir = new File(HttpUtil.picDir);
			// The photo folder is the same path the image loader uses as its disk cache.
			if(cacheDir.exists())
			{
				System.out.println("SD卡照片缓存目录:已存在!");
			}
			else
			{
				if(cacheDir.mkdirs())
				{
					System.out.println("SD卡照片缓存目录:"+cacheDir.getAbsolutePath()+"已创建!");

				}else {
					System.out.println("SD卡照片缓存目录:创建失败!");
				}
			}
			
			//SD卡上传目录
			cacheDir = new File(HttpUtil.uploadDir);
			// The upload folder gets the same exists-or-create check as the two folders above.
			if(cacheDir.exists())
			{
				System.out.println("SD卡照片缓存目录:已存在!");
			}
			else
			{
				if(cacheDir.mkdirs())
				{
					System.out.println("SD卡照片缓存目录:"+cacheDir.getAbsolutePath()+"已创建!");

				}else {
					System.out.println("SD卡照片缓存目录:创建失败!");
				}
			}
		}
	}

}
