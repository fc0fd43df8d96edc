package vivo;

import static org.junit.Assert.*;

import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import gamelib.AppTest;
import gamelib.GameApi;
import vivo.sdk.OrderItem;
import vivo.util.VivoSign;
import vivo.util.VivoUnionHelper;

/** Job 9: paying through GameApi.doPay and the vivo cashier. */
public class PayTest extends AppTest {

    private String paidLog() {
        return ShadowLog.getLogsForTag("GameApi").stream().filter(l -> l.msg.startsWith("onPaySuccess"))
                .map(l -> l.msg).reduce("", String::concat);
    }

    @Test
    public void payOpensTheCashierAndRewardsOnlyWhenPaid() throws Exception {
        play();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        GameApi.doPay("pid", "revive");
        assertTrue(((String) get(VivoApi.class, "cpPayOrderNumber")).matches(day + "\\d{14}"));
        assertEquals("100", get(VivoApi.class, "cpOrderAmount"));
        idle(10);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("", paidLog());
        VivoUnionSDK.paid = true;
        try {
            GameApi.doPay("pid", "coins_100");
            assertEquals("600", get(VivoApi.class, "cpOrderAmount"));
            idle(10);
        } finally {
            VivoUnionSDK.paid = false;
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("onPaySuccess coins_100", paidLog());
        assertEquals(1, VivoUnionSDK.completedOrders.size());
    }

    @Test
    public void missedOrdersAreReportedCompleteAndEmptyOnesIgnored() {
        String[] trans = new String[1];
        VivoUnionSDK.paid = true;
        try {
            VivoUnionHelper.payV2(play(), new VivoPayInfo.Builder().build(), (c, r) -> trans[0] = r.getTransNo());
            idle(10);
        } finally {
            VivoUnionSDK.paid = false;
        }
        assertTrue(VivoUnionSDK.completedOrders.isEmpty());
        VivoUnionHelper.queryMissOrderResult(trans[0]);
        idle(10);
        assertEquals(List.of(trans[0]), VivoUnionSDK.completedOrders);
        VivoUnionHelper.reportOrderComplete("");
        VivoUnionHelper.reportOrderComplete(new ArrayList<>());
        assertEquals(1, VivoUnionSDK.completedOrders.size());
    }

    @Test
    public void orderIsSignedWithVivosSchemeAndUnknownItemsCostNothing() {
        VivoPayInfo p = VivoSign.createPayInfo("u", new OrderItem("1", "revive", "http://n", "100", "复活", "", null));
        assertEquals("5c146e7181d863efb28f84f58f6d8763", p.getVivoSignature());
        assertEquals("复活", GameApi.productNameByItemId("revive"));
        assertEquals(0, GameApi.productAmountByItemId("nope"));
    }
}
