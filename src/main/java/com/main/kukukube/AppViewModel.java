/*
 * Lazily created process-wide holder for the game mode, a high-brightness flag and an ads flag,
 * which screens read and write directly.
 */
package com.main.kukukube;

public class AppViewModel {

	public static AppViewModel appViewModel;

	public boolean	 activateAds;

	public int mode;
	public boolean isHighBrightnessSet;

	private AppViewModel(){
		super();
	}

	public static AppViewModel getSharedInstance(){
		if(appViewModel==null){
			appViewModel=new AppViewModel();
		}
		return appViewModel;
	}

}
