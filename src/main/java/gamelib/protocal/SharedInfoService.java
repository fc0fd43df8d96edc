package gamelib.protocal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored flags of the privacy agreement.
 */
public class SharedInfoService {
    private static final String SP_NAME = "gamelib_shared_info";
    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private final SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new instance over the same preferences file, so all instances see the
     * same flag.
     */
    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // Defaults to false until setIsAgreeProtocol stores a value.
        return sp.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // commit writes synchronously, so the flag is on disk before the next activity starts.
        sp.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).commit();
    }
}
