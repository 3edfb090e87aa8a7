/*
 * Robolectric tests for the billing singleton, its SKU-details handler, the signature verifier and
 * the plans sheet. getInstance() returns one shared facade, so each test calls init() or
 * purchase() with its own activity before reading the manager's fields. Nothing connects here, so
 * the tests check the state billing settles in: no SKU details, no purchases and not premium.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.chat.SubscriptionDialogFragment;

import appcompat.BaseActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.garmedex.mobile.R;

import common.ValueHolder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plans.PlanState;

import security.SignatureVerifier;

/** The plans sheet and billing, which connects to nothing and verifies no purchase. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void billingEndsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda set a flag the test can read afterwards.
        boolean[] ran = {false};
        BillingManager facade = BillingManager.getInstance();
        facade.init(activity, () -> ran[0] = true);
        // The ready callback is read only after idling, since it may run from a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        // The manager keeps the response code it ended with and stays disconnected with no SKU
        // details.
        assertEquals(3, facade.manager.responseCode);
        assertFalse(facade.manager.connected);
        assertTrue(facade.manager.skuDetails.isEmpty());
        // No licence key: even a well-formed purchase is dropped.
        facade.manager.handlePurchase(new Purchase("{\"productId\":\"garmedex_plus_1w\",\"acknowledged\":false}", "c2ln"));
        // The purchase was not added, and the facade reports no premium.
        assertTrue(facade.manager.purchases.isEmpty());
        assertFalse(facade.isPremium());
    }

    @Test
    public void skuDetailsFillEachPlanPrice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager facade = BillingManager.getInstance();
        facade.init(activity, () -> { });
        // The plan state is reached through the listener's callback holder; the handler below
        // writes titles and prices into it.
        PlanState plans = (PlanState) ((ValueHolder) facade.manager.listener.callbacks.third).third;
        SkuDetailsHandler handler = new SkuDetailsHandler(facade.manager);
        // A product outside the weekly, monthly and quarterly plans changes nothing: the title and
        // weekly price stay null.
        handler.applySkuDetails(new ArrayList(Arrays.asList(new SkuDetails("{\"productId\":\"garmedex_plus_6m\",\"price\":\"€9.99\"}"))));
        assertNull(plans.planTitle);
        assertNull(plans.weeklyPrice);
        // Each known product id sets its own price field, and the title is filled from the
        // plan_title string.
        handler.applySkuDetails(new ArrayList(Arrays.asList(
                new SkuDetails("{\"productId\":\"garmedex_plus_1w\",\"price\":\"€1.99\"}"),
                new SkuDetails("{\"productId\":\"garmedex_plus_1m\",\"price\":\"€4.99\"}"),
                new SkuDetails("{\"productId\":\"garmedex_plus_3m\",\"price\":\"€9.99\"}"))));
        assertEquals(activity.getString(R.string.plan_title), plans.planTitle);
        assertEquals("€1.99", plans.weeklyPrice);
        assertEquals("€4.99", plans.monthlyPrice);
        assertEquals("€9.99", plans.quarterlyPrice);
    }

    @Test
    public void signatureVerifierChecksRsaSha1() throws Exception {
        // A fresh 1024-bit RSA pair; the public key is passed as Base64 of its X.509 encoding
        // without line breaks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"orderId\":\"1\"}";
        // The data is signed as UTF-8 bytes with SHA1withRSA, the scheme verify() checks.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        assertTrue(SignatureVerifier.verify(key, data, signature));
        // Changed data, empty data and an empty key all give false rather than an exception.
        assertFalse(SignatureVerifier.verify(key, "{\"orderId\":\"2\"}", signature));
        assertFalse(SignatureVerifier.verify(key, "", signature));
        assertFalse(SignatureVerifier.verify("", data, signature));
    }

    @Test
    public void plansSheetContinueEndsUnpaid() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FragmentManager fm = activity.mFragments.getSupportFragmentManager();
        // purchase() returns false and shows the plans sheet, which exists only after idling.
        assertFalse(BillingManager.getInstance().purchase(fm, activity));
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionDialogFragment sheet = (SubscriptionDialogFragment) fm.findFragmentByTag("GarmedexSubscription");
        // The weekly plan is chosen by default.
        assertEquals("garmedex_plus_1w", sheet.selectedPlan);
        View view = sheet.mView;
        // The chosen card's badge takes the chosen colour, the others' badges the other colour.
        assertEquals(activity.getColor(R.color.plan_text_chosen), ((TextView) view.findViewById(R.id.weekly_badge)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.plan_text_other), ((TextView) view.findViewById(R.id.monthly_badge)).getCurrentTextColor());
        // Tapping a card changes the chosen plan id.
        view.findViewById(R.id.card_monthly).performClick();
        assertEquals("garmedex_plus_1m", sheet.selectedPlan);
        // Continue closes the sheet, and with nothing connected no plan becomes active.
        view.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("GarmedexSubscription"));
        assertFalse(BillingManager.getInstance().isPremium());
    }
}
