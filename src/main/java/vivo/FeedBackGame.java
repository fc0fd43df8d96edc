/*
 * Shows a floating support icon that opens a dialog with the support contact from GameConfig when
 * tapped. One static holder is reused while the same activity is passed in, and rebuilt for any
 * other activity. Showing is always deferred through a Handler. postHideFeedBackIcon uses the
 * holder that a show call creates, so it must follow at least one show call.
 */
package vivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.liferestartutils.GameConfig;
import gamelib.util.GlobalUtil;
import com.google.liferestartutils.LayoutUtil;
import gamelib.view.DrawableViewHolder;

// 点击，弹出一个对话框，显示客服信息
public class FeedBackGame {// 显示客服Q，悬浮球方案
	static DrawableViewHolder dvh;

	public static void postShowFeedBackIcon(final Activity activity,
			long timeMillis) {
		if (dvh == null || dvh.mActivity != activity) {
			String s = GlobalUtil.getMeta(activity, "feed_back_icon_pos");
			// The default x of -100 is used as is. A "x,y" meta value is read in dp, and only a
			// positive x is converted to pixels, so "20,150" gives dip2px(20), dip2px(150), while
			// "-50,150" keeps x at -50.
			int x = -100;
			int y = LayoutUtil.dip2px(activity, 100);
			if (!TextUtils.isEmpty(s)) {
				String[] split = s.split(",");
				x = Integer.parseInt(split[0]);
				if (x>0) x = LayoutUtil.dip2px(activity, x);
				y = LayoutUtil.dip2px(activity, Integer.parseInt(split[1]));
			}
			dvh = new DrawableViewHolder(activity, new Point(x, y));
			dvh.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder db = new AlertDialog.Builder(activity,
							AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					String mes = "客服QQ: " + GameConfig.us_qq;
					dvh.hideBottomMenu();
					db.setMessage(mes).setPositiveButton("确定", null).show();
				}
			});
		}
		// new Handler() binds to the calling thread's looper, so this must be called from a looper
		// thread, normally the UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A screen recreated since then shows its own icon.
				if (dvh.mActivity == activity) {
					dvh.postShowView();
				}
			}
		}, timeMillis);
	}

	public static void postHideFeedBackIcon() {
		dvh.postHideView();
	}

}
