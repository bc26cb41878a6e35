/*
 * Reads the display cutout's safe insets from the view's root window insets and stores them in the
 * owner's safeAreaInsets. It then has the game recompute its size ratio and logs each cutout
 * rectangle. It returns early when there are no insets or no cutout.
 */
package app.platform;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;

import app.util.LogUtil;

import java.util.List;

/**
 * 读取刘海屏的安全区域，并更新游戏的安全区域范围。
 * 
 */
public class NotchDetector implements Runnable {
    public final View view;
    public final SafeAreaGameListener owner;

    public NotchDetector(SafeAreaGameListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

	@Override
	public void run() {
		// The insets object is null when the view is not attached to a window.
		if(view.getRootWindowInsets() == null || view.getRootWindowInsets().getDisplayCutout() == null){
		    LogUtil.debug("不是刘海屏");
			return;
		}
		//刘海屏失效区域
		DisplayCutout mDisplayCutout = view.getRootWindowInsets().getDisplayCutout();
		LogUtil.debug("安全区域," +"left:"+mDisplayCutout.getSafeInsetLeft()+
		        ",right=" + mDisplayCutout.getSafeInsetRight() +
		        ",top=" + mDisplayCutout.getSafeInsetTop() +
		        ",bottom=" + mDisplayCutout.getSafeInsetBottom());
		// The Rectangle is used as a holder for four insets: x is left, y is bottom, width is
		// right and height is top.
		owner.safeAreaInsets.set(mDisplayCutout.getSafeInsetLeft(), mDisplayCutout.getSafeInsetBottom(),
		        mDisplayCutout.getSafeInsetRight(), mDisplayCutout.getSafeInsetTop());
		// owner.game must be set before this runs, because it is dereferenced here.
		owner.game.initHWRatio();//重新设置game宽高
		//刘海屏区域个数
		List<Rect> mRectList = mDisplayCutout.getBoundingRects();
		if(mRectList==null||mRectList.size()==0){
		    LogUtil.debug("不是刘海屏");
		}else{
            LogUtil.debug("刘海屏数量:" + mRectList.size());
		    for (Rect rect : mRectList) {
                LogUtil.debug("刘海屏区域：" + rect);
            }
		}
	}
}
