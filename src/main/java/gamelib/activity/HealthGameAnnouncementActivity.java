package gamelib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import gamelib.GameApi;
import gamelib.protocal.ProtocalApi;
import gamelib.protocal.SharedInfoService;

/**
 * 健康游戏忠告: shown before the game; asks for the privacy agreement until it is given.
 */
public class HealthGameAnnouncementActivity extends Activity {
    private static final String NOTICE = "健康游戏忠告\n\n抵制不良游戏，拒绝盗版游戏。\n注意自我保护，谨防受骗上当。\n"
            + "适度游戏益脑，沉迷游戏伤身。\n合理安排时间，享受健康生活。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvNotice = new TextView(this);
        tvNotice.setText(NOTICE);
        tvNotice.setGravity(Gravity.CENTER);
        setContentView(tvNotice);

        if (!ProtocalApi.getIsAgreeProtocol(this)) {
            ProtocalApi.showProtocalDialog2(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The agreement is stored before the game starts, so a later launch takes the
                    // timed path.
                    SharedInfoService.getInstance(HealthGameAnnouncementActivity.this).setIsAgreeProtocol(true);
                    toMainActivity();
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity();
                }
            }, 2000);
        }
    }

    private void toMainActivity() {
        // GameApi.mainActivity is set by initLib, so that must have run first.
        startActivity(new Intent(this, GameApi.mainActivity));
        // Finished, so back from the game does not return to the notice.
        finish();
    }
}
