/*
 * Robolectric tests that drive the promo screens and Google Play purchases through real activities
 * against the shared fake server. Most tests begin with openMain, which signs in a player and
 * launches MainActivity. They then follow the intents it starts (started/next) into the promo
 * dialog, detail pager, reminder, registration form or pre-event screen, and check the messages
 * the client posted with sent(...). Purchases arrive through BillingClient.deliverPurchase.
 * consumed(...) must swap in its listener on the receiving activity before delivery so the
 * consumed tokens can be counted. PreferenceStore values such as announcement time and raffle
 * entries are written before building the screen that reads them.
 */
package ph.fenvizo.kweez;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;

import org.chenglei.widget.datepicker.DatePicker;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.util.KeyNames;
import app.util.PreferenceStore;
import ph.fenvizo.kweez.activity.BeforeEventActivity;
import ph.fenvizo.kweez.activity.MainActivity;
import ph.fenvizo.kweez.activity.OnDemandActivity;
import ph.fenvizo.kweez.activity.PromoDetailActivity;
import ph.fenvizo.kweez.activity.PromoDialogActivity;
import ph.fenvizo.kweez.activity.PromoReminderActivity;
import ph.fenvizo.kweez.activity.RegisterActivity;
import ph.fenvizo.kweez.application.AppController;
import ph.fenvizo.kweez.dialog.DatePickerDialog;
import ph.fenvizo.kweez.dialog.GooglePurchaseDialog;
import ph.fenvizo.kweez.dialog.PopUpDialog;
import ph.fenvizo.kweez.model.CallToAction;
import ph.fenvizo.kweez.model.Promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PromoTest extends AppTestBase {

    /**
     * Signs in with these coins and subscription and opens MainActivity with the intent, if any;
     * the next live event is an hour away, or minutes away when soon.
     */
    private static MainActivity openMain(String mobile, int coins, boolean subscribed, boolean soon, Intent intent) throws Exception {
        // The event start is set before sign-in so the fake server reports it; soon gives 180000
        // ms (3 minutes) ahead, otherwise 3600000 ms (one hour).
        server.eventDate = System.currentTimeMillis() + (soon ? 180000 : 3600000);
        signIn(mobile, "CARL");
        setPlayer(mobile, coins, subscribed, true);
        // Local tables are cleared only after sign-in and setPlayer have run, so the activity
        // starts with empty tables.
        clearTables();
        // Today's announcements are already seen, so the home screen goes straight to the promos.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setAnnouncementTime(String.valueOf(System.currentTimeMillis()));
        // Returns the created activity; callers that need its later launches read them through
        // started/next.
        return scheduled(Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
    }

    /**
     * Parses the call-to-action from lenient JSON (unquoted keys such as {subscribe:true}) with
     * the app's own parser and attaches it under KEY_CALL_TO_ACTION. The resulting extras serve
     * both as a push payload copied onto a MainActivity intent and as a direct launch of
     * PromoReminderActivity.
     */
    private static Intent reminder(String callToAction) {
        return new Intent(RuntimeEnvironment.getApplication(), PromoReminderActivity.class).putExtra(KeyNames.KEY_CALL_TO_ACTION,
                AppController.getInstance().jsonParser.fromJson(callToAction, CallToAction.class));
    }

    /**
     * Lists the visible action buttons as space-separated names in a fixed order. For example,
     * only refer and buy visible gives "refer buy", and none visible gives an empty string. ids
     * and names must stay the same length and in matching order.
     */
    private static String buttons(Activity reminder) {
        String shown = "";
        int[] ids = {R.id.button_refer, R.id.button_subscribe, R.id.button_register, R.id.button_buy};
        String[] names = {"refer", "subscribe", "register", "buy"};
        for (int i = 0; i < ids.length; i++) {
            shown += reminder.findViewById(ids[i]).getVisibility() == View.VISIBLE ? names[i] + " " : "";
        }
        // trim drops the trailing space left after the last visible name.
        return shown.trim();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Records the purchase tokens the activity's billing consumes.
     */
    private static List<String> consumed(Activity activity) {
        List<String> tokens = new ArrayList<>();
        // Overwrites the activity's private consumeListener field by reflection, so the field name
        // must match the activity's. The returned list is the one the lambda fills, so it gains
        // entries only for purchases delivered after this call.
        ReflectionHelpers.setField(activity, "consumeListener", (ConsumeResponseListener) (result, token) -> tokens.add(token));
        return tokens;
    }

    @Test
    public void promosShowBannersPeriodAndDetails() throws Exception {
        // A subscribed player with 50 coins and the event an hour away; the home screen then
        // launches the promo dialog, whose intent is rebuilt here.
        openMain("09176660001", 50, true, false, null);
        Intent intent = started(PromoDialogActivity.class);
        PromoDialogActivity promo = Robolectric.buildActivity(PromoDialogActivity.class, intent).setup().get();
        Promo first = intent.<Promo>getParcelableArrayListExtra(KeyNames.KEY_PROMOS).get(0);
        assertEquals("Monthly Raffle", first.getTitle());
        // The one promo in the intent gives exactly one banner page.
        assertEquals(1, ((ViewPager) promo.findViewById(R.id.viewpager)).getAdapter().getCount());
        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
        // The period is both epoch-millisecond strings formatted as "MMMM dd, yyyy" and joined
        // with " to ".
        assertEquals(format.format(new Date(Long.parseLong(first.getFromDate()))) + " to "
                + format.format(new Date(Long.parseLong(first.getToDate()))), text(promo, R.id.textview_period));
        assertEquals(View.VISIBLE, promo.findViewById(R.id.button_register_now).getVisibility());

        click(promo, R.id.button_details);
        assertTrue(promo.isFinishing());
        PromoDetailActivity details = next(PromoDetailActivity.class);
        ViewPager pager = details.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The page's period view exists only once the pager has laid out its first page, so the
        // test polls for it.
        waitFor(() -> details.findViewById(R.id.textview_promo_period) != null);
        assertEquals("Win prizes in the monthly raffle.", text(details, R.id.textview_promo_period));
        // Each Next click moves the pager one page, to 1, 2, then 3. On the last page the button
        // still reads "Next", and one more click finishes the activity instead of paging.
        for (int page = 1; page < 4; page++) {
            click(details, R.id.button_next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Next", text(details, R.id.button_next));
        assertFalse(details.isFinishing());
        click(details, R.id.button_next);
        assertTrue(details.isFinishing());
    }

    @Test
    public void reminderShowsTheButtonsItsCallToActionAsks() throws Exception {
        // The reminder arrives as extras on the MainActivity intent, and MainActivity forwards
        // them by starting PromoReminderActivity.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtras(reminder("{referFriend:true,buyOnDemand:true}"));
        openMain("09176660002", 50, true, false, push);
        Intent reminded = started(PromoReminderActivity.class);
        assertEquals("refer buy", buttons(Robolectric.buildActivity(PromoReminderActivity.class, reminded).setup().get()));
        // Each case is {call-to-action, stored raffle entries, expected buttons}. registerPromo
        // with 0 entries shows subscribe instead of register, while 3 entries shows register.
        String[][] cases = {{"{subscribe:true}", "0", "subscribe"}, {"{registerPromo:true}", "0", "subscribe"},
                {"{registerPromo:true}", "3", "register"}};
        for (String[] c : cases) {
            // Stored before the activity is built because the entry count is read during setup and
            // echoed in textview_raffle_entries.
            new PreferenceStore(RuntimeEnvironment.getApplication()).setNumberOfRaffleEntry(Integer.parseInt(c[1]));
            PromoReminderActivity reminder = Robolectric.buildActivity(PromoReminderActivity.class, reminder(c[0])).setup().get();
            assertEquals(c[2], buttons(reminder));
            assertEquals(c[1], text(reminder, R.id.textview_raffle_entries));
        }
    }

    @Test
    public void registersForThePromo() throws Exception {
        openMain("09176660003", 50, true, false, null);
        PromoDialogActivity promo = Robolectric.buildActivity(PromoDialogActivity.class, started(PromoDialogActivity.class)).setup().get();
        click(promo, R.id.button_register_now);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edittext_fullname, "Carla Cruz");
        click(register, R.id.edittext_birthday);
        // The picker's date is written back as yyyy-MM-dd, so 1990, 5, 7 appears as "1990-05-07".
        DatePickerDialog picker = dialog(DatePickerDialog.class);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1990, 5, 7);
        click(picker, R.id.button_ok);
        assertEquals("1990-05-07", text(register, R.id.edittext_birthday));
        // Register stays disabled until name, birthday and address are all filled; here the
        // address is still empty.
        assertFalse(register.findViewById(R.id.button_register).isEnabled());
        type(register, R.id.edittext_address, "Quezon City");
        assertTrue(register.findViewById(R.id.button_register).isEnabled());
        click(register, R.id.button_register);

        // The PROMO_REGISTRATION payload carries the three form fields exactly as typed or picked.
        JSONObject form = sent("PROMO_REGISTRATION");
        assertEquals("Carla Cruz", form.getString("fullname"));
        assertEquals("1990-05-07", form.getString("birthday"));
        assertEquals("Quezon City", form.getString("address"));
        PopUpDialog done = dialog(PopUpDialog.class);
        assertEquals("You have successfully registered to promo.", text(done, R.id.textview_message));
        click(done, R.id.button_ok);
        assertTrue(register.isFinishing());
        // The fake server records the registration on the player, so later promo checks see it as
        // registered.
        assertTrue(server.player("09176660003").getBoolean("isRegistered"));
    }

    @Test
    public void registerNeedsEveryField() throws Exception {
        signIn("09176660004", "CARL");
        // The form is built directly, without MainActivity, to test its validation alone.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View button = register.findViewById(R.id.button_register);
        assertFalse(button.isEnabled());
        type(register, R.id.edittext_fullname, "Carla Cruz");
        type(register, R.id.edittext_address, "Quezon City");
        click(register, R.id.edittext_birthday);
        // Cancel leaves the birthday empty, while OK with the picker untouched writes today's date
        // in yyyy-MM-dd.
        click(dialog(DatePickerDialog.class), R.id.button_cancel);
        assertEquals("", text(register, R.id.edittext_birthday));
        assertFalse(button.isEnabled());
        click(register, R.id.edittext_birthday);
        click(dialog(DatePickerDialog.class), R.id.button_ok);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(register, R.id.edittext_birthday));
        assertTrue(button.isEnabled());
        // An address of only spaces counts as empty and disables the button again; an empty name
        // does the same.
        type(register, R.id.edittext_address, "  ");
        assertFalse(button.isEnabled());
        type(register, R.id.edittext_address, "Quezon City");
        type(register, R.id.edittext_fullname, "");
        assertFalse(button.isEnabled());

        // A registration the server refuses shows no success and keeps the form open.
        register.onMessage("PROMO_REGISTRATION", new JSONObject("{event:'PROMO_REGISTRATION',status:false,data:{}}"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopUpDialog);
        assertFalse(register.isFinishing());
    }

    @Test
    public void registrationOpensFromChallengesAndReminder() throws Exception {
        MainActivity main = openMain("09176660005", 50, true, false, null);
        // Opening challenges posts NOTIFICATIONS, and the list starts with one row before the
        // server's reply.
        main.findViewById(R.id.action_challenges).performClick();
        sent("NOTIFICATIONS");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() == 1);
        // A PROMO notification with isRegistered false is what makes the row show its register
        // button.
        server.send(new JSONObject("{event:'NOTIFICATIONS',status:true,message:'',data:{battleCount:{win:0,lose:0,draw:0},"
                + "notifications:[{_id:90,notificationType:'PROMO',type:'PROMO',message:'Join the raffle',isRegistered:false}]}}"));
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() == 1
                && main.findViewById(R.id.button_register).getVisibility() == View.VISIBLE);
        click(main, R.id.button_register);
        started(RegisterActivity.class);

        // One raffle entry is enough for the reminder to show register rather than subscribe.
        new PreferenceStore(main).setNumberOfRaffleEntry(1);
        PromoReminderActivity reminder = Robolectric.buildActivity(PromoReminderActivity.class, reminder("{registerPromo:true}")).setup().get();
        click(reminder, R.id.button_register);
        assertEquals(RegisterActivity.class.getName(), next(RegisterActivity.class).getClass().getName());
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void paidPurchaseIsConsumedSentAndShown() throws Exception {
        // 50 coins plus the 15-bling purchase gives 65, which must agree in the dialog text, the
        // home coin view and the stored player.
        MainActivity main = openMain("09176660006", 50, true, false, null);
        List<String> tokens = consumed(main);
        click(main, R.id.button_google_billing);
        // The button starts the billing flow, and the delivered purchase's token is consumed
        // before GOOGLE_PLAY_BILLING is posted with the order reference, player id and bling.
        BillingClient.deliverPurchase("GPA.0006", "token-6");
        assertEquals(Collections.singletonList("token-6"), tokens);
        JSONObject billing = sent("GOOGLE_PLAY_BILLING");
        assertEquals("GPA.0006", billing.getString("referenceCode"));
        assertEquals(server.player("09176660006").getInt("_id"), billing.getInt("playerId"));
        assertEquals(15, billing.getInt("bling"));
        GooglePurchaseDialog thanks = dialog(GooglePurchaseDialog.class);
        assertEquals("Thank you for your purchase of 15 bling. You now have a total of 65 bling", text(thanks, R.id.textview_message));
        assertEquals("65", text(main, R.id.textview_coins));
        assertEquals(65, new PreferenceStore(main).getPlayer().getCoins());
    }

    @Test
    public void buyButtonsGrantNothingUnpaidAndShowAPaidPurchase() throws Exception {
        // A player with 0 coins, no subscription and the event 3 minutes away. The three buy
        // buttons below are pressed with no purchase delivered, so nothing is posted and coins
        // stay 0 locally and on the server.
        MainActivity main = openMain("09176660007", 0, false, true, null);
        click(main, R.id.button_google_billing);
        PromoReminderActivity reminder = Robolectric.buildActivity(PromoReminderActivity.class, reminder("{buyOnDemand:true}")).setup().get();
        click(reminder, R.id.button_buy);
        // The reminder's buy button opens BeforeEventActivity, whose own buy button appears only
        // after the screen loads.
        BeforeEventActivity before = Robolectric.buildActivity(BeforeEventActivity.class, started(BeforeEventActivity.class)).setup().get();
        waitFor(() -> before.findViewById(R.id.button_buy).getVisibility() == View.VISIBLE);
        click(before, R.id.button_buy);
        assertNull(server.last("GOOGLE_PLAY_BILLING"));
        assertEquals(0, new PreferenceStore(main).getPlayer().getCoins());
        assertEquals(0, server.player("09176660007").getInt("coins"));

        // The listener goes on BeforeEventActivity, the newest screen, which is the one expected
        // to receive the delivery; 0 + 15 leaves a total of 15 bling.
        List<String> tokens = consumed(before);
        BillingClient.deliverPurchase("GPA.0007", "token-7");
        assertEquals(Collections.singletonList("token-7"), tokens);
        assertEquals("GPA.0007", sent("GOOGLE_PLAY_BILLING").getString("referenceCode"));
        assertTrue(text(dialog(GooglePurchaseDialog.class), R.id.textview_message).endsWith("total of 15 bling"));
        assertEquals(15, new PreferenceStore(main).getPlayer().getCoins());
    }

    @Test
    public void onDemandConsumesADeliveredPurchase() {
        // OnDemandActivity opened alone consumes the purchase but posts no GOOGLE_PLAY_BILLING
        // message.
        OnDemandActivity onDemand = Robolectric.buildActivity(OnDemandActivity.class).setup().get();
        List<String> tokens = consumed(onDemand);
        BillingClient.deliverPurchase("GPA.0008", "token-8");
        assertEquals(Collections.singletonList("token-8"), tokens);
        assertNull(server.last("GOOGLE_PLAY_BILLING"));
    }
}
