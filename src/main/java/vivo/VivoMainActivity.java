/*
 * Main game activity that forwards its lifecycle calls to VivoApi and its key, back and touch
 * events to GameApi.
 */
package vivo;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.liferestart.ProtocalActivity;

import gamelib.GameApi;

public class VivoMainActivity extends ProtocalActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VivoApi.onActivityCreate(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// GameApi sees the key first, and a true result marks it consumed without reaching super.
		if (!GameApi.onKeyDown(this, keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		if (!GameApi.onBackpressed())
			super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		VivoApi.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		VivoApi.onPause(this);
	}
	static int keyCodes;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.e("VivoMainActivity", "dispatchKeyEvent");
		// A back key-down goes to GameApi.onGameExit and returns false without calling super, so
		// onKeyDown never receives that press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.e("VivoMainActivity", "dispatchKeyEvent3");
			GameApi.onGameExit();
			return false;
		}
		if (keyCodes == KeyEvent.KEYCODE_BACK) {
			keyCodes = 0;
			Log.e("VivoMainActivity", "dispatchKeyEvent2");
			return true;
		} else
			return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VivoApi.onDestroy(this);
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger lift records its raw screen position in GameApi. The event still goes on
        // to super.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
			GameApi.mX = (int) ev.getRawX();
			GameApi.mY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
