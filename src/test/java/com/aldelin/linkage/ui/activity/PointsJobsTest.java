/*
 * Tests the points features through their screens against the stub server: daily sign-in on the
 * personal tab, location sign-in, user and area ranks with the rule page, exchanging goods in the
 * mall, and writing off a scanned exchange. setUp only starts the server and each test logs in
 * itself, because one test uses a second account and another edits server state before login.
 * Screens are chained with next, which checks and builds the activity the last one recorded. List
 * and row contents are compared as flattened text from the text helpers, and the scan helpers feed
 * a generated QR frame to the capture screen's camera callback.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.aldelin.linkage.ui.activity.AccountTest.login;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.State.lng;

/** The points jobs through their screens: daily sign-in, location sign-in, ranks and rule, mall, write-off. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
    /**
     * Used to seed rows and to read points, records and statuses back from the server's tables.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @Test
    public void dailySignInGivesTheRulePointsOnceADay() throws Exception {
        login("13800000001", "123456");
        MainActivity main = personalTab();
        TextView sign = main.findViewById(R.id.user_sign);
        TextView score = main.findViewById(R.id.user_score);
        // Waits until the score shows 120 before tapping sign, so the change is measured from a
        // known start.
        assertTrue(TestBackend.await(() -> "120".contentEquals(score.getText())));
        sign.performClick();
        JsonObject user = server.state.byId("users", 1);
        // One sign-in must raise user 1's stored points from 120 to 125 and leave the button
        // enabled again.
        assertTrue(TestBackend.await(() -> lng(user, "points") == 125 && sign.isEnabled()));
        // Idling the main looper for 3 seconds runs the delayed UI steps after sign-in. After that
        // the score shows 125 and the button shows its plain label again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("125", score.getText().toString());
        assertEquals(main.getString(R.string.user_sign), sign.getText().toString());

        // another start of the tab the same day: the server says signed, a second tap asks nothing
        TextView again = personalTab().findViewById(R.id.user_sign);
        assertTrue(TestBackend.await(() -> main.getString(R.string.user_sign).contentEquals(again.getText())));
        again.performClick();
        assertTrue(again.isEnabled());
        assertEquals(125, lng(user, "points"));
        // The second tap must leave the points and the single signIns row unchanged.
        assertEquals(1, server.state.table("signIns").size());
    }

    @Test
    public void locationSignInIsStoredAndListed() throws Exception {
        login("13800000001", "123456");
        UserSignInActivity activity = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
        // The activity fills selectAddress once it has a location, and sign-in is only tried after
        // that.
        assertTrue(TestBackend.await(() -> activity.selectAddress != null));
        rightButton(activity).performClick();
        assertTrue(TestBackend.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server must store the same address the screen picked, and the screen's list must
        // then show it.
        assertEquals(activity.selectAddress, server.state.table("userPositions").get(0).get("address").getAsString());
        assertTrue(TestBackend.await(() -> list(activity).contains(activity.selectAddress)));
    }

    @Test
    public void rankListsShowUsersAreasAndTheRule() throws Exception {
        login("13800000001", "123456");
        // The tab is built before the rank screen loads; its rank text then changes without the
        // tab being opened again.
        TextView tabRank = personalTab().findViewById(R.id.user_rank);
        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
        // Each rank row reads as position, nickname and points, so one string check covers both
        // users and their order.
        assertTrue(TestBackend.await(() -> list(ranks).contains("1 香河老张 260积分") && list(ranks).contains("2 小李 30积分")));
        assertTrue(TestBackend.await(() -> "No.1".contentEquals(((TextView) ranks.findViewById(R.id.rank_me_no)).getText())));
        assertEquals("1", tabRank.getText().toString());   // the mine tab took the ScoreChangedEvent

        ranks.findViewById(R.id.rank_area_button).performClick();
        AreaRankListActivity areas = next(ranks, AreaRankListActivity.class);
        assertTrue(TestBackend.await(() -> list(areas).contains("香河县 290积分")));

        rightButton(ranks).performClick();
        ScoreRuleActivity rule = next(ranks, ScoreRuleActivity.class);
        WebView web = rule.findViewById(R.id.tv_msg);
        // The rule page loads later, so its loadDataWithBaseURL call is awaited before its HTML is
        // read.
        assertTrue(TestBackend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每日签到得5积分"));
    }

    @Test
    public void goodsExchangeSpendsPointsAndIsRecorded() throws Exception {
        login("13800000001", "123456");
        ScoreMallListActivity mall = mall();
        clickGoods(mall, "环保购物袋");
        ScoreMallDetailActivity detail = next(mall, ScoreMallDetailActivity.class);
        detail.findViewById(R.id.iv_ok).performClick();
        ScoreMallPurchaseDetailActivity buy = next(detail, ScoreMallPurchaseDetailActivity.class);
        // After one plus tap, the confirmed exchange leaves user 1 with 80 stored points, and the
        // success screen shows 40.
        buy.findViewById(R.id.iv_plus).performClick();
        buy.findViewById(R.id.bt_ok).performClick();
        assertTrue(TestBackend.await(buy::isFinishing));
        ExchangeSuccessActivity done = next(buy, ExchangeSuccessActivity.class);
        assertEquals("40", ((TextView) done.findViewById(R.id.point)).getText().toString());
        assertEquals(80, lng(server.state.byId("users", 1), "points"));

        // The mall activity is still alive, so its record button opens the record list, which must
        // now list the exchanged goods.
        mall.findViewById(R.id.lin_exchange_record).performClick();
        ScoreMallRecordListActivity records = next(mall, ScoreMallRecordListActivity.class);
        assertTrue(TestBackend.await(() -> list(records).contains("环保购物袋")));
    }

    @Test
    public void cardExchangeTakesTheCheckedIdNumber() throws Exception {
        login("13800000001", "123456");
        ScoreMallListActivity mall = mall();
        clickGoods(mall, "话费充值卡10元");
        ScoreMallPurchaseDetailActivity buy = next(mall, ScoreMallPurchaseDetailActivity.class);
        // The test confirms only after the screen's data field has been filled.
        assertTrue(TestBackend.await(() -> buy.data != null));
        buy.findViewById(R.id.bt_ok).performClick();
        IdInformationActivity id = next(buy, IdInformationActivity.class);
        EditText idCard = id.findViewById(R.id.tv_idCard);
        // The two numbers differ only in the last character. The first must create no exchange
        // record. The second must finish the screen, be saved on user 1 and leave 20 points.
        idCard.setText("110105194912310021");
        id.findViewById(R.id.tv_submit).performClick();
        assertEquals(0, server.state.table("exchangeRecords").size());   // wrong check character
        idCard.setText("11010519491231002X");
        id.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestBackend.await(id::isFinishing));
        ScoreMallSuccessActivity done = next(id, ScoreMallSuccessActivity.class);
        assertEquals("20", ((TextView) done.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("11010519491231002X", server.state.byId("users", 1).get("identityCard").getAsString());
        assertEquals(20, lng(server.state.byId("users", 1), "points"));
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        login("13800000002", "654321");
        ScoreMallListActivity mall = mall();
        clickGoods(mall, "环保购物袋");
        ScoreMallDetailActivity detail = next(mall, ScoreMallDetailActivity.class);
        detail.findViewById(R.id.iv_ok).performClick();
        ScoreMallPurchaseDetailActivity buy = next(detail, ScoreMallPurchaseDetailActivity.class);
        buy.findViewById(R.id.iv_plus).performClick();
        buy.findViewById(R.id.bt_ok).performClick();
        // This first refusal is the screen's own message, which differs from the server's message
        // awaited below.
        assertEquals("对不起，您的积分不足！", ShadowToast.getTextOfLatestToast());

        // points spent elsewhere meanwhile: the server refuses what the screen still allows
        server.state.byId("users", 2).addProperty("points", 10);
        // The minus tap lowers the quantity so the screen allows the exchange. The server's
        // refusal is then awaited, and no record may be written.
        buy.findViewById(R.id.iv_jian).performClick();
        buy.findViewById(R.id.bt_ok).performClick();
        assertTrue(TestBackend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.state.table("exchangeRecords").size());
    }

    @Test
    public void mallShowsItsActivePromptAndBanner() throws Exception {
        // Overwriting the first active-time row's endTime before login makes the mall show the
        // message this test awaits.
        server.state.table("storeActiveTimes").get(0).addProperty("endTime", 1577836800000L);
        login("13800000001", "123456");
        ScoreMallListActivity mall = mall();
        assertTrue(TestBackend.await(() -> "积分商城活动已结束".equals(ShadowToast.getTextOfLatestToast())));
        // The banner pager fills only after data arrives, so the test waits for a tagged page
        // before clicking it.
        assertTrue(TestBackend.await(() -> bannerPage(mall) != null));
        bannerPage(mall).performClick();
        ActiveScoreDetailActivity detail = next(mall, ActiveScoreDetailActivity.class);
        assertEquals("积分兑换季", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void writeOffAcceptsTheScannedExchangeAndListsIt() throws Exception {
        // The exchange row is inserted with status 1 and the code that the scanned text carries
        // after exchangeRecordId=. The write-off must move its status to 2 and show a dialog.
        JsonObject record = server.state.insert("exchangeRecords", JsonParser.parseString("{userId: 2, commodityId: 3,"
                + " commodityName: '环保购物袋', commodityType: 0, exchangeNum: 1, exchangeStatus: 1, nickName: '小李',"
                + " mobile: '13800000002', exchangeDate: 1765000000000, exchangeCode: '482913570264'}").getAsJsonObject());
        login("13800000001", "123456");
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        writeOff.findViewById(R.id.scan).performClick();
        scan(next(writeOff, CaptureActivity.class), "exchangeRecordId=482913570264");
        assertTrue(TestBackend.await(() -> lng(record, "exchangeStatus") == 2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ListView goods = ((PtrLazyListView) writeOff.findViewById(R.id.ptr_lazy_list_view)).getLazyLoadListView();
        assertTrue(TestBackend.await(() -> text(goods).contains("环保购物袋")));
        // the list's header row is no goods: a tap on it opens nothing
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        assertNull(shadowOf(writeOff).getNextStartedActivity());
        // rowOf finds the goods row by its text, so the click does not depend on the header or on
        // row order.
        int position = rowOf(goods, "环保购物袋");
        goods.performItemClick(goods.getAdapter().getView(position, null, goods), position, 0);
        WriteOffRecordActivity listed = next(writeOff, WriteOffRecordActivity.class);
        assertTrue(TestBackend.await(() -> list(listed).contains("小李 13800000002")));
    }

    @Test
    public void scanOfACodeWithoutAnExchangeIsIgnored() throws Exception {
        login("13800000001", "123456");
        // A code that names no exchange must lead to a log line under the capture screen's tag,
        // which the test awaits.
        scan(Robolectric.buildActivity(CaptureActivity.class).setup().get(), "hello");
        assertTrue(TestBackend.await(() -> !ShadowLog.getLogsForTag("CaptureActivity").isEmpty()));
    }

    @Test
    public void offlineGoodsDetailReloadsWhenTheNetworkIsBack() throws Exception {
        login("13800000001", "123456");
        ScoreMallListActivity online = mall();
        clickGoods(online, "话费充值卡10元");
        Intent goods = shadowOf(online).getNextStartedActivity();
        // The current network is saved so it can be restored after the detail screen has opened
        // with no active network.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScoreMallPurchaseDetailActivity detail = Robolectric.buildActivity(ScoreMallPurchaseDetailActivity.class, goods).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.sv_data).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // After the network is restored, the reload button must bring the data view back.
        detail.findViewById(R.id.btn_reload).performClick();
        assertTrue(TestBackend.await(() -> detail.findViewById(R.id.sv_data).getVisibility() == View.VISIBLE));
    }

    /** Shows the scan screen's camera a QR code of this text. */
    private static void scan(CaptureActivity capture, String text) throws Exception {
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Each callback on the shadow's surface holder is told the surface exists, so the capture
        // screen goes through its surface setup and opens the camera read below.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is taken from the camera manager's private field by reflection. A frame of
        // its preview size is then fed through the preview callback.
        Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
    }

    /** An NV21 camera frame showing a QR code of the text in the centre square that the scan reads. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code fills 5/8 of the shorter side, centred. For a 640x480 preview the side is 300,
        // the square starts at x 170, y 90, and the frame holds 640*480*3/2 = 460800 bytes.
        int side = Math.min(width, height) * 5 / 8;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds one luminance byte per pixel, followed by interleaved chroma bytes adding
        // half that count again.
        byte[] frame = new byte[width * height * 3 / 2];
        // All luminance starts at 255, white. Each set QR module becomes 0, black, at its
        // row-major index inside the square.
        java.util.Arrays.fill(frame, (byte) 255);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        // Chroma bytes of 128 carry no colour, which leaves a grey-scale image.
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    /**
     * Returns the mall only once its goods list includes the card item and the score label ends
     * with its points suffix, so callers act on loaded data.
     */
    private ScoreMallListActivity mall() throws Exception {
        ScoreMallListActivity mall = Robolectric.buildActivity(ScoreMallListActivity.class).setup().get();
        ListView list = mall.findViewById(R.id.list_view);
        assertTrue(TestBackend.await(() -> text(list).contains("话费充值卡10元")
                && mall.mTextScore.getText().toString().endsWith(" 积分")));
        return mall;
    }

    private static void clickGoods(ScoreMallListActivity mall, String name) {
        ListView list = mall.findViewById(R.id.list_view);
        int position = rowOf(list, name);
        // Items are clicked with a freshly built row view. rowOf gives -1 when no row matches the
        // name.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private static View bannerPage(ScoreMallListActivity mall) {
        // Looks in the mall list's view tree for its banner pager. It returns the first page
        // tagged with an index, or null when there is no pager or no tagged page yet.
        ViewGroup pager = mall.mListView.findViewById(R.id.viewpager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getTag(R.id.index) != null) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Takes the Intent the activity recorded last, asserts that it targets this class, then builds
     * and sets up that activity from it.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Flattens the row texts of a screen's pull-to-refresh list.
     */
    private static String list(android.app.Activity activity) {
        return text(((PtrLazyListView) activity.findViewById(R.id.ptr_lazy_list_view)).getLazyLoadListView());
    }

    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Opens MainActivity with the extra that selects the personal tab, where the tests find the
     * sign, score and rank views.
     */
    private static MainActivity personalTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_TARGET_TAG, MainActivity.TAB_PERSONAL);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static View rightButton(android.app.Activity activity) {
        // The first child of the title bar's right area, which these screens use as their action
        // button.
        return ((ViewGroup) activity.findViewById(R.id.w_right_layout)).getChildAt(0);
    }

    /** The texts of a list's rows as its adapter shows them. */
    private static String text(ListView list) {
        // Each row is built from the adapter and its text ends with a newline. A list with no
        // adapter gives an empty string.
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(text(adapter.getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static String text(View view) {
        // A TextView's text is followed by a space, and groups are walked depth-first in child
        // order. A row holding text views "A" and "B" gives "A B ", and any other view gives
        // nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
