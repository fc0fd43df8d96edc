package gamelib.api;

/**
 * 渠道SDK接口：登录、支付、退出
 */
public interface ISdkApi {
    void realInit();

    boolean sdkApiNeedBuy();

    void sdkApiHandleOrderDrop();

    void sdkApiDoPay(String sdk_game_pid, String item_id);

    boolean sdkApiOnGameExit();

    /**
     * Called only when GameConfig.is_switch_on(); GameApi ignores the result.
     */
    int sdkApiInitSwitch();

    /**
     * Its value becomes ads_ctr in adApiInitAd.
     */
    int sdkApiGetCode();
}
