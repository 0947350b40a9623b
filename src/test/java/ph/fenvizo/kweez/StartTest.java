package ph.fenvizo.kweez;

import org.junit.Test;
import org.robolectric.Robolectric;

import ph.fenvizo.kweez.activity.MobilePinNameActivity;
import ph.fenvizo.kweez.activity.SplashActivity;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallOpensRegistration() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MobilePinNameActivity.class);
    }

    @Test
    public void signInJoins() throws Exception {
        signIn("09171111111", "ANA");
        org.junit.Assert.assertEquals("09171111111", sent("JOIN").getString("mobileNumber"));
    }
}
