/*
 * Robolectric tests of the marketplace tab and the raffle-entry screen. openMarket signs a player
 * in with chosen coins and flags, and marks today's announcements as seen so MainActivity goes
 * straight to promos. It then takes the PromoDialogActivity start and switches to the marketplace
 * tab, waiting for its three rows. Tests tap rows through tap() and follow the redeem dialogs or
 * PromoPurchaseActivity. They check the PURCHASE request, and the coins that the screen and
 * PreferenceStore show afterwards.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.network.AppConstants;
import app.util.KeyNames;
import app.util.PreferenceStore;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.activity.PromoDialogActivity;
import ph.fenvizo.kweez.activity.PromoPurchaseActivity;
import ph.fenvizo.kweez.adapter.MarketAdapter;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.RaffleEntriesDialog;
import ph.fenvizo.kweez.dialog.RedeemConfirmDialog;
import ph.fenvizo.kweez.dialog.RedeemDialog;
import ph.fenvizo.kweez.model.Promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTestBase {

    /**
     * Set by openMarket, so a test can pause and resume the same MainActivity after changing the
     * player on the server.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Signs in a player with these coins and flags, opens MainActivity, waits for its PROMOS reply
     * and opens the marketplace tab.
     */
    private MainActivity openMarket(String mobile, int coins, boolean subscribed) throws Exception {
        // The next event is set an hour ahead before MainActivity is built.
        server.eventDate = System.currentTimeMillis() + 3600000;
        signIn(mobile, "BEA");
        clearTables();
        // setPlayer comes after sign-in and before the activity is built, so the first player data
        // MainActivity loads already has these coins and flags.
        setPlayer(mobile, coins, subscribed, true);
        // Today's announcements are already seen, so the home screen goes straight to the promos.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setAnnouncementTime(String.valueOf(System.currentTimeMillis()));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The promo start is taken here so that later started() and getNextStartedActivity calls
        // do not see it.
        started(PromoDialogActivity.class);
        MainActivity main = controller.get();
        main.findViewById(R.id.action_marketplace).performClick();
        // The list exists only after the marketplace fragment is shown, hence the null check
        // before counting three rows.
        waitFor(() -> main.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() == 3);
        return main;
    }

    private static void tap(MainActivity main, int row) {
        // Idling first lets pending layout finish, so the row child exists when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
    }

    private static String header(RecyclerView list, int position) {
        MarketAdapter adapter = (MarketAdapter) list.getAdapter();
        // A fresh header holder is created and bound to the position, so the section text can be
        // read without drawing the sticky header.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.section)).getText().toString();
    }

    @Test
    public void redeemsAnAffordableProduct() throws Exception {
        MainActivity main = openMarket("09175550001", 120, true);
        // MARKETPLACE is sent with an empty payload.
        assertEquals(0, sent("MARKETPLACE").length());
        RecyclerView list = main.findViewById(R.id.recyclerview);
        MarketAdapter adapter = (MarketAdapter) list.getAdapter();
        assertEquals(Arrays.asList("Load", "Load", "Raffle"), Arrays.asList(header(list, 0), header(list, 1), header(list, 2)));
        // Rows 0 and 1 share a header id, so one "Load" header covers both; row 2 starts the
        // "Raffle" section.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertEquals("10 Load", ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString());
        assertEquals("50 Coins", ((TextView) list.getChildAt(0).findViewById(R.id.tokens)).getText().toString());

        tap(main, 0);
        RedeemDialog redeem = dialog(RedeemDialog.class);
        assertEquals("10 Load", text(redeem, R.id.textview_title));
        assertEquals("Prepaid load", text(redeem, R.id.textview_message));
        click(redeem, R.id.button_redeem);
        RedeemConfirmDialog confirm = dialog(RedeemConfirmDialog.class);
        assertEquals("09175550001", text(confirm, R.id.textview_mobile_number));
        click(confirm, R.id.button_ok);

        // productId 1 is the first row. The player id comes from the server's record for this
        // number.
        JSONObject purchase = sent("PURCHASE");
        assertEquals(1, purchase.getInt("productId"));
        assertEquals(server.player("09175550001").getInt("_id"), purchase.getInt("playerId"));
        // The 50-coin price is taken from 120, leaving 70.
        waitFor(() -> text(main, R.id.textview_coins).equals("70"));
        assertEquals("14", text(main, R.id.textview_lives));
        assertEquals("Purchase done", ShadowToast.getTextOfLatestToast());
        assertEquals(70, new PreferenceStore(main).getPlayer().getCoins());
    }

    @Test
    public void sorryUnlessAffordableAndSubscribed() throws Exception {
        MainActivity main = openMarket("09175550002", 30, true);
        // 30 coins is below the first row's 50-coin price and 120 is above it, so the cases cover
        // each check on its own.
        String[][] cases = {
                // coins, subscribed, billed, message, button
                {"30", "true", "true", "Top up to get more", "OK"},
                {"30", "false", "true", "Subscribe to get more", "Subscribe"},
                {"120", "false", "true", "You need a subscription to redeem this item", "Subscribe"},
                {"120", "true", "false", "You do not have enough coins to redeem this item", "OK"}};
        for (String[] c : cases) {
            setPlayer("09175550002", Integer.parseInt(c[0]), Boolean.parseBoolean(c[1]), Boolean.parseBoolean(c[2]));
            // Pausing and resuming makes MainActivity load the changed player before the next tap.
            controller.pause().resume();
            tap(main, 0);
            RedeemDialog sorry = dialog(RedeemDialog.class);
            assertEquals("Sorry", text(sorry, R.id.textview_title));
            assertTrue(text(sorry, R.id.textview_message).contains(c[3]));
            assertEquals(c[4], text(sorry, R.id.button_redeem));
            click(sorry, R.id.button_redeem);
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only a "Subscribe" button starts a view intent. After "OK", store is either null or
            // something other than ACTION_VIEW.
            assertEquals(c[4].equals("Subscribe"), store != null && Intent.ACTION_VIEW.equals(store.getAction()));
        }
        // None of the four cases reaches a purchase.
        assertNull(server.last("PURCHASE"));
    }

    @Test
    public void buysRaffleEntries() throws Exception {
        MainActivity main = openMarket("09175550003", 35, true);
        tap(main, 2);
        Intent request = started(PromoPurchaseActivity.class);
        // The row starts PromoPurchaseActivity for a result, and the test builds that activity
        // from the same intent.
        PromoPurchaseActivity entries = Robolectric.buildActivity(PromoPurchaseActivity.class, request).setup().get();
        assertEquals("35", text(entries, R.id.textview_bling));
        click(entries, R.id.button_add);
        click(entries, R.id.button_add);
        // Two entries take 35 down to 15, so each entry costs 10.
        assertEquals("15", text(entries, R.id.textview_bling));
        click(entries, R.id.button_purchase_entry);
        assertTrue(text(entries, R.id.textview_message).contains("2 raffle entries"));
        click(entries, R.id.button_yes);
        assertTrue(entries.isFinishing());
        // The finished activity's result is delivered to MainActivity by hand, which then sends
        // the purchase.
        shadowOf(main).receiveResult(request, shadowOf(entries).getResultCode(), shadowOf(entries).getResultIntent());

        JSONObject purchase = sent("PURCHASE");
        assertEquals(3, purchase.getInt("productId"));
        // productId 3 is the raffle row, and quantity carries the two entries chosen.
        assertEquals(2, purchase.getInt("quantity"));
        waitFor(() -> text(main, R.id.textview_coins).equals("15"));
        assertEquals(2, new PreferenceStore(main).getNumberOfRaffleEntry());
        click(main, R.id.textview_raffle_entries);
        assertEquals("2", text(dialog(RaffleEntriesDialog.class), R.id.textview_raffle_entries));
    }

    @Test
    public void raffleQuantityStaysWithinTheBling() throws Exception {
        signIn("09175550004", "BEA");
        setPlayer("09175550004", 25, true, true);
        AppController app = AppController.getInstance();
        // One promo is built from JSON with an image link on the base URL, so the screen has a
        // banner to load.
        ArrayList<Promo> promos = app.jsonParser.fromJson("[{bannerLink:['" + AppConstants.baseUrl + "img/promo.png'],"
                + "fromDate:'0',toDate:'0'}]", new TypeToken<ArrayList<Promo>>() {}.getType());
        PromoPurchaseActivity entries = Robolectric.buildActivity(PromoPurchaseActivity.class, new Intent(app, PromoPurchaseActivity.class)
                .putExtra(KeyNames.KEY_PROMOS, promos).putExtra(KeyNames.KEY_PRODUCT_ID, 3)).setup().get();
        // At quantity 0, both minus and purchase are disabled.
        assertFalse(entries.findViewById(R.id.button_minus).isEnabled());
        assertFalse(entries.findViewById(R.id.button_purchase_entry).isEnabled());
        for (int i = 0; i < 3; i++) {
            // With 25 bling, the first two adds succeed (25 to 15 to 5). The third is refused with
            // a toast because 5 is below 10.
            click(entries, R.id.button_add);
        }
        assertEquals("2", text(entries, R.id.textview_quantity));
        assertEquals("5", text(entries, R.id.textview_bling));
        assertEquals("You don't have enough bling to purchase a raffle entry.", ShadowToast.getTextOfLatestToast());
        click(entries, R.id.button_minus);
        click(entries, R.id.button_minus);
        assertEquals("0", text(entries, R.id.textview_quantity));
        assertEquals("25", text(entries, R.id.textview_bling));
        assertFalse(entries.findViewById(R.id.button_minus).isEnabled());

        click(entries, R.id.button_add);
        click(entries, R.id.button_purchase_entry);
        // For quantity 1 the message uses the singular "entry".
        assertTrue(text(entries, R.id.textview_message).contains("1 raffle entry "));
        click(entries, R.id.button_no);
        // Answering no returns to the entry layout without a purchase.
        assertEquals(View.VISIBLE, entries.findViewById(R.id.layout_entries).getVisibility());
        click(entries, R.id.button_close);
        assertTrue(entries.isFinishing());
        // Closing without buying finishes the activity with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entries).getResultCode());
    }
}
