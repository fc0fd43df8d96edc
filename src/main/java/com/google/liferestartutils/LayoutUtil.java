/*
 * Helpers for Android UI setup: converting between dp and pixels, measuring the short screen side
 * for banners, building ImageViews whose layout params match the parent they will join, attaching
 * a bottom text overlay window, and inflating a full-screen loading view. Resources are found by
 * name at runtime through getIdentifier in the app's own package, so createCoinShop depends on
 * those layout and id names existing. Asset images go through getBitMapFromAssets, which returns
 * null on failure so callers can keep a default. A LoadingViewHolder must be filled by
 * createCoinShop before show, hide or progress are called.
 */
package com.google.liferestartutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class LayoutUtil {

	/**
	 * Used only when the asset-based getImageView builds WindowManager params for a parent that is
	 * neither a FrameLayout nor a LinearLayout; it is public and mutable, so changing it affects
	 * every later such call.
	 */
	public static int windowManagerFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
			| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

	/**
	 * Gravity sentinel: passing 888 as gravity to either getImageView leaves the params' default
	 * gravity untouched.
	 */
	private static final int NO_VALUE = 888;

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 11 dp at
	 * density 1.5 gives 16.5 + 0.5 = 17.0, so 17 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding, e.g. 1080 px at density 3 gives 360 + 0.5,
	 * truncated to 360 dp.
	 */
	public static int px2dip(Activity activity, int pxValue) {
		final float scale = activity.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);

	}

	/**
	 * Uses the current width, so the result changes with orientation, unlike
	 * getDisplayBannerWidth.
	 */
	public static int getDisplayDips(Activity activity) {
		return px2dip(activity, activity.getResources().getDisplayMetrics().widthPixels);
	}

    /**
     * Takes the shorter display side in dp, so portrait and landscape give the same value, e.g.
     * 2400x1080 px at density 3 gives 360.
     */
    public static int getDisplayBannerWidth(Activity activity) {
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            return px2dip(activity, displayMetrics.heightPixels);
        }
        return px2dip(activity, displayMetrics.widthPixels);
    }
	
	/**
	 * Width and height are used as given, in pixels or as MATCH_PARENT/WRAP_CONTENT. The params
	 * class is chosen from the runtime type of parent, so parent should be the container the view
	 * will join. paddings needs at least four entries (left, top, right, bottom) and becomes
	 * margins, except in the window branch, which ignores it.
	 */
	public static ImageView getImageView(final Context con, String imageFile,
                                         int width, int height, int gravity, int[] paddings, Object parent) {
		ImageView image = new ImageView(con);
		{
			// try-with-resources closes the asset stream; if opening fails the view is still
			// returned, just without an image.
			try (InputStream is = con.getAssets().open(imageFile)) {
				image.setImageBitmap(BitmapFactory.decodeStream(is));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (parent instanceof FrameLayout) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					width, height);
			if (gravity != NO_VALUE) {
				params.gravity = gravity;
			}
			params.setMargins(paddings[0], paddings[1], paddings[2], paddings[3]);
			image.setBackgroundColor(Color.TRANSPARENT);
			image.setLayoutParams(params);
		} else if (parent instanceof LinearLayout) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			if (gravity != NO_VALUE) {
				params.gravity = gravity;
			}
			params.setMargins(paddings[0], paddings[1], paddings[2], paddings[3]);
			image.setBackgroundColor(Color.TRANSPARENT);
			image.setLayoutParams(params);
		} else {
			// Any other parent, null included, gets window params so the view can be added
			// straight through a WindowManager.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.TYPE_APPLICATION,
					windowManagerFlags);
			if (gravity != NO_VALUE) {
				params.gravity = gravity;
			}
			params.width = width;
			params.height = height;
			image.setBackgroundColor(Color.TRANSPARENT);
			image.setLayoutParams(params);
		}

		return image;
	}

    /**
     * Unlike the asset variant, width and height are in dp. Only positive values are converted, so
     * MATCH_PARENT and WRAP_CONTENT (negative) pass through.
     */
    public static ImageView getImageView(final Context con, Drawable drawable,
            int width, int height, int gravity, int[] paddings, Object parent) {
        ImageView image = new ImageView(con);
        {
            image.setImageDrawable(drawable);
        }

        if (width > 0) {
            width = dip2px(con, width);
        }
        if (height > 0) {
            height = dip2px(con, height);
        }

        // Unlike the asset variant, the parent's type is not checked: null selects FrameLayout
        // params and any non-null parent selects LinearLayout params.
        if (parent == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            if (gravity != NO_VALUE) {
                params.gravity = gravity;
            }
            // Only width and height were converted from dp; these margins stay in pixels.
            params.setMargins(paddings[0], paddings[1], paddings[2], paddings[3]);
            image.setBackgroundColor(Color.TRANSPARENT);
            image.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (gravity != NO_VALUE) {
                params.gravity = gravity;
            }
            params.setMargins(paddings[0], paddings[1], paddings[2], paddings[3]);
            image.setBackgroundColor(Color.TRANSPARENT);
            image.setLayoutParams(params);
        }

        return image;
    }

	/**
	 * Attaches a bottom-centred, non-focusable overlay window holding the text, then hides the
	 * text. Callers toggle visibility on the returned view. Each call adds another window. con
	 * must be an Activity to add a window.
	 */
	public static TextView getRightVersionTextView(Context con) {
		FrameLayout mFramelayout = new FrameLayout(con);

		mFramelayout.removeAllViews();

		FrameLayout.LayoutParams playout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		playout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		WindowManager mWindowManager = (WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE);
		// MATCH_PARENT width lets the centred text span the screen bottom, and FLAG_NOT_FOCUSABLE
		// leaves key input with the windows behind.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.format = PixelFormat.RGBA_8888;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		
		TextView tv = new TextView(con);
		tv.setText("软件著作权人：示例开发工作室 软著登记号：0000SR000000 出版单位：样本出版工作室"
				+ " \n审批文号：新广出审[0000]0000号 ISBN：ISBN 000-0-0000-0000-0 备案文号：文网游备字[0000]M-CSG 0000号");
		tv.setGravity(Gravity.CENTER);
		// The size is set in px from a 12 dp conversion, so it follows density but not the user's
		// font scale, as the default sp unit would.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(con, 12));

		mFramelayout.addView(tv, playout);
		mWindowManager.addView(mFramelayout, params);
        
        tv.setVisibility(View.GONE);
        
		return tv;
	}

	/**
	 * The loading holder adds and removes its root here, so the loading screen sits above the
	 * activity's content view.
	 */
	public static ViewGroup getDecorView(Activity act) {
		return ((ViewGroup) act.getWindow().getDecorView());
	}

	/**
	 * Holds one activity's inflated loading screen and its parts; createCoinShop sets the public
	 * fields. show must not be called again before hide, because adding a view that already has a
	 * parent throws IllegalStateException.
	 */
	public static class LoadingViewHolder {
		public ViewGroup root;
		public ImageView bg;
		public ProgressBar progressBar;

		private Activity mActivity;

		public LoadingViewHolder(Activity act) {
			mActivity = act;
		}

		public void show() {
			getDecorView(mActivity).addView(root);
		}

		public void hide() {
			getDecorView(mActivity).removeView(root);
		}

		/**
		 * Updates the bar even when createCoinShop hid it; the change then has no visible effect.
		 */
		public void progress(int prog) {
			progressBar.setProgress(prog);
		}
	}

	/**
	 * Inflates with the decor view as parent only to build LayoutParams (attach is false), so
	 * nothing appears until show(). The asset image replaces the layout's background only when it
	 * decodes. Otherwise the layout's own drawable stays. getIdentifier returns 0 for an unknown
	 * name, and inflating resource 0 throws.
	 */
	public static LoadingViewHolder createCoinShop(Activity act, String path,
			boolean containsProgressBar) {
		LoadingViewHolder lvh = new LoadingViewHolder(act);

		lvh.root = (ViewGroup) LayoutInflater.from(act).inflate(
				getLayoutResourceId(act, "christmas_loading_screen"),
				getDecorView(act), false);

		lvh.bg = lvh.root.findViewById(getIdResourceId(act,
				"christmas_loading_screen_bg"));

		lvh.progressBar = lvh.root.findViewById(getIdResourceId(act,
				"christmas_loading_screen_progress"));
		if (!containsProgressBar) {
			lvh.progressBar.setVisibility(View.GONE);
		}

		Bitmap bmp = getBitMapFromAssets(act, path);
		if (bmp != null) {
			lvh.bg.setImageBitmap(bmp);
		}

		return lvh;
	}

	/**
	 * Returns 0 when no resource with that name and type exists in the app's package; the other
	 * get*ResourceId helpers follow the same rule.
	 */
	public static int getLayoutResourceId(Context con, final String name) {
		return con.getResources().getIdentifier(name, "layout",
				con.getPackageName());
	}

	@SuppressWarnings("unused")
	public static int getStyleResourceId(Context con, final String name) {
		return con.getResources().getIdentifier(name, "style",
				con.getPackageName());
	}

	@SuppressWarnings("unused")
	public static int getStringResourceId(Context con, final String name) {
		return con.getResources().getIdentifier(name, "string",
				con.getPackageName());
	}

	public static int getIdResourceId(Context con, final String name) {
		return con.getResources().getIdentifier(name, "id", con.getPackageName());
	}

	/**
	 * Returns null when the asset cannot be opened, or when decodeStream cannot decode it.
	 */
	public static Bitmap getBitMapFromAssets(Activity act, String path) {
		try (InputStream is = act.getAssets().open(path)) {
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Null when the asset is missing or cannot be decoded, passed on from getBitMapFromAssets.
	 */
	public static BitmapDrawable getBitMapDrawableFromAssets(Activity act,
			String path) {
		Bitmap bm = getBitMapFromAssets(act, path);
		if (bm != null) {
			return new BitmapDrawable(bm);
		} else {
			return null;
		}

	}

	/**
	 * Same short-side rule as getDisplayBannerWidth, but in pixels and measured with
	 * Display.getSize rather than resource display metrics.
	 */
	public static int getBannerWidth(Activity activity) {

		Point outSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(outSize);

		return outSize.x > outSize.y ? outSize.y : outSize.x;

	}

	/**
	 * Acts only on API 28 (P) and later, where it sets FLAG_FULLSCREEN to hide the status bar for
	 * this window.
	 */
	public static void renoBlackPart(Activity activity) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			activity.getWindow().setAttributes(lp);
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
		

	/**
	 * The test is strictly greater, so a square display counts as portrait.
	 */
	public static boolean isLandscape(Activity activity) {
		 Point outSize = new Point();
		 activity.getWindowManager().getDefaultDisplay().getSize(outSize);
		
		 return outSize.x > outSize.y ;
	}
}
