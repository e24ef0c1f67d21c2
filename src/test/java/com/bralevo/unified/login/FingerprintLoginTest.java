/*
 * Runs the app under Robolectric against a loopback stub server to check fingerprint login from
 * start to finish, and separately checks that fingerprint-login cookies are cleared. The
 * end-to-end test registers a JVM-backed key store provider and moves SunJCE to the front of the
 * provider list. It then fakes a reader with one enrolled finger, logs in, accepts the set-up
 * dialog, logs out through the menu, and logs in again through a simulated successful scan. The
 * server and sunJcePlace fields are shared with tearDown, which stops the server, clears the
 * system property and restores the provider order, so each test sets sunJcePlace before tearDown
 * runs. Snapshots of the dialogs and the logged-in screen are written as PNG files under
 * target/screens.
 */
package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralevo.middle.configmanager.ConfigJsonParser;
import com.bralevo.middle.cookie.CookiesImpl;
import com.bralevo.middle.data.Repository;
import com.bralevo.middle.data.SharedPreferencesDataSource;
import com.bralevo.middle.geturls.GetUrls;
import com.bralevo.middle.model.config.Configs;
import com.bralevo.middle.settings.Settings;
import com.bralevo.middle.userservice.UserService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.dialogs.fingerprint.login.common.CommonFingerprintLoginDialog;
import com.bralevo.unified.dialogs.fingerprint.setup.SetupFingerprintDialog;
import com.bralevo.unified.view.BaseGameItemView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * From the app's start with a licensee that offers fingerprint login on a device with an enrolled
 * finger: the first login offers the set-up, the player accepts it, logs out, and the next login is by fingerprint.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {
    /**
     * Started only by the end-to-end test; the cookie test leaves it null, which tearDown checks
     * before stopping it.
     */
    private StubServer server;

    /**
     * One-based place that SunJCE held before any move, kept so tearDown can put it back; indexOf
     * is zero-based, which is why one is added when it is taken.
     */
    private int sunJcePlace;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.touchId");
        // Undoes the provider changes: it drops the test key store, then removes SunJCE and
        // reinserts it at its saved place, which after the removal is exactly where it was.
        Security.removeProvider("AndroidKeyStore");
        Provider sunJce = Security.getProvider("SunJCE");
        Security.removeProvider("SunJCE");
        Security.insertProviderAt(sunJce, sunJcePlace);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSetUpIsOfferedAndTheNextLoginIsByFingerprint() throws Exception {
        // Set before the server starts and cleared again in tearDown.
        System.setProperty("stub.touchId", "true");
        // Registers the JVM-backed store under the AndroidKeyStore name, so KeyStore and RSA
        // KeyPairGenerator lookups by that name reach it.
        Security.addProvider(new AndroidKeyStore());
        // the device's key store decrypts OAEP with MGF1 SHA-1, as the encrypting spec says; so does SunJCE, first for
        // the test (Robolectric's Conscrypt, first otherwise, takes SHA-256)
        Provider sunJce = Security.getProvider("SunJCE");
        // Records SunJCE's one-based place before it moves to the front; for example, index 4 in
        // the provider array is saved as 5, which tearDown reinserts it at.
        sunJcePlace = java.util.Arrays.asList(Security.getProviders()).indexOf(sunJce) + 1;
        Security.removeProvider("SunJCE");
        Security.insertProviderAt(sunJce, 1);
        // The shadow of the fingerprint service: detected hardware and one enrolled finger make
        // the device look able to use fingerprints, and the same shadow later reports the scan.
        ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        // Started only after the property and providers are in place.
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        UserService users = main.middleLayer.getUserService();

        TestApp.loginOnScreen(main, server);
        // Polls until a SetupFingerprintDialog shows its dialog; dialogOf gives null until then.
        Dialog offer = TestApp.await(() -> dialogOf(main, SetupFingerprintDialog.class));
        png(main, offer, "fingerprint-offer");
        offer.findViewById(R.id.positive_button).performClick();
        // The wait needs both a logged-in state and the login screen's button gone, so the set-up
        // has to end with the login closed.
        TestApp.await(() -> users.getUserState().isLoggedIn() && main.findViewById(R.id.login_btn) == null ? true : null);

        TestApp.openMenuRow(main, "LOBBY_MENU_LOGOUT");
        // The logout confirmation is taken once the newest dialog differs from the set-up offer,
        // which was the latest dialog until then.
        Dialog confirm = TestApp.await(() -> ShadowDialog.getLatestDialog() != offer ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.positive_button).performClick();
        // Waits for the logout to finish before the fingerprint login starts.
        TestApp.await(() -> users.getUserState().isLoggedIn() ? null : true);

        // from the lobby's home tab; after the fingerprint login it shows its games, with the balance
        BottomNavigationView bar = TestApp.views(main, BottomNavigationView.class).get(0);
        // The first item of the bottom bar is clicked as the home tab.
        main.findViewById(bar.getMenu().getItem(0).getItemId()).performClick();
        TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream().anyMatch(View::isShown) ? true : null);
        // Back stack depth before the fingerprint login, compared after it to show the login left
        // no extra screen behind.
        int screens = main.getSupportFragmentManager().getBackStackEntryCount();
        main.showLogin(false); // the header's login button
        Dialog scan = TestApp.await(() -> dialogOf(main, CommonFingerprintLoginDialog.class));
        png(main, scan, "fingerprint-login");
        // Simulates the enrolled finger being read successfully, which is what completes the login
        // from the scan dialog.
        reader.authenticationSucceeds();
        TestApp.await(() -> users.getUserState().isLoggedIn() ? true : null);
        // The names are compared ignoring case.
        assertTrue(server.backend().userName.equalsIgnoreCase(users.getUserState().getUserName()));
        // The balance as the app's own formatter renders it, so the wait below can match the shown
        // text exactly.
        String balance = users.getBalanceManager().formatMoney(server.backend().balance(), server.backend().currency);
        // Ends only when the scan dialog is gone and some shown text view reads exactly the
        // formatted balance.
        TestApp.await(() -> dialogOf(main, CommonFingerprintLoginDialog.class) == null && TestApp.views(main, TextView.class).stream()
                .anyMatch(v -> v.isShown() && v.getText().toString().equals(balance)) ? true : null);
        assertEquals(screens, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(TestApp.views(main, BaseGameItemView.class).stream().anyMatch(View::isShown));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/fingerprint-logged-in.png"));
    }

    /** The fingerprint login's cookies are cleared also for a stored login URL without a path. */
    @Test
    public void theCookiesOfALoginUrlWithoutAPathAreCleared() {
        // Nothing is moved here, so SunJCE's current one-based place is recorded for tearDown to
        // reinsert it where it already is.
        sunJcePlace = java.util.Arrays.asList(Security.getProviders()).indexOf(Security.getProvider("SunJCE")) + 1; // tearDown keeps it there
        Application app = RuntimeEnvironment.getApplication();
        // Preferences named c back the repository, and the configs below give the licensee one
        // fingerprint cookie name, session.
        Repository repository = new Repository(new SharedPreferencesDataSource(app.getSharedPreferences("c", 0), new ConfigJsonParser()));
        repository.setConfigs(new Gson().fromJson("{\"LicenseeEnvironmentConfig\":{\"fingerprint_cookies\":[\"session\"]}}", Configs.class));
        Settings settings = new Settings(app);
        // A stored login URL with a host and no path, which is the case under test.
        settings.setCustomStringSet("loginUrlSet", Collections.singleton("https://login.example.com"));
        CookiesImpl cookies = new CookiesImpl(app, repository, settings,
                (GetUrls) Proxy.newProxyInstance(GetUrls.class.getClassLoader(), new Class<?>[]{GetUrls.class}, (p, m, a) -> null));
        cookies.addCookie("https://login.example.com", "session=abc; ");

        cookies.removeFingerprintLoginCookies();

        assertEquals("", cookies.getCookieValue("https://login.example.com", "session"));
    }

    /** A PNG of the dialog over the screen, as the player sees them. */
    private static void png(MainActivity main, Dialog dialog, String name) throws Exception {
        View screen = main.getWindow().getDecorView(), over = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The activity window is drawn first, then the canvas is shifted to the dialog window's
        // position on screen and the dialog is drawn over it, so the bitmap is screen-sized with
        // the dialog in place.
        int[] at = new int[2];
        over.getLocationOnScreen(at);
        canvas.translate(at[0], at[1]);
        over.draw(canvas);
        // Creates the folder before the file stream opens.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown dialog of a dialog fragment of the type, in the activity or in one of its fragments. */
    private static Dialog dialogOf(MainActivity main, Class<? extends DialogFragment> type) {
        // Searches top-level fragments and one level of their children, returning the first
        // showing dialog of the type, or null if there is none. Child managers are read only for
        // added fragments, since getChildFragmentManager throws on a fragment that is not
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return ((DialogFragment) f).getDialog();
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                if (type.isInstance(child) && ((DialogFragment) child).getDialog() != null && ((DialogFragment) child).getDialog().isShowing()) return ((DialogFragment) child).getDialog();
            }
        }
        return null;
    }

    /**
     * The device's key store for the test (Robolectric has none): RSA pairs generated by the JVM, kept by alias.
     */
    static final class AndroidKeyStore extends Provider {
        /**
         * Static map keyed by alias, shared by Generator and Store across every provider instance;
         * each alias keeps the last pair generated for it until it is deleted.
         */
        private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

        AndroidKeyStore() {
            super("AndroidKeyStore", "1.0", "test key store");
            // Each service overrides newInstance to build its class directly, instead of relying
            // on Provider.Service's default reflective creation.
            putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
                @Override public Object newInstance(Object parameter) { return new Store(); }
            });
            putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
                @Override public Object newInstance(Object parameter) { return new Generator(); }
            });
        }

        static final class Generator extends KeyPairGeneratorSpi {
            private String alias;

            /**
             * The alias comes from the KeyGenParameterSpec, and any other spec type fails the cast
             * with ClassCastException.
             */
            @Override public void initialize(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
            /**
             * The size is ignored and the alias stays unset; generating after only this call puts
             * a null key, which ConcurrentHashMap rejects, and that ends as IllegalStateException.
             */
            @Override public void initialize(int keySize, SecureRandom random) { }

            @Override public KeyPair generateKeyPair() {
                try {
                    // Always makes a 2048-bit RSA pair with the JDK's SunRsaSign provider,
                    // whatever the spec asks for, and stores it under the alias, replacing any
                    // earlier pair.
                    KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                    rsa.initialize(2048);
                    KeyPair pair = rsa.generateKeyPair();
                    KEYS.put(alias, pair);
                    return pair;
                } catch (Exception e) {
                    // Wraps checked failures, such as a missing provider or algorithm, because
                    // generateKeyPair declares none.
                    throw new IllegalStateException(e);
                }
            }
        }

        static final class Store extends KeyStoreSpi {
            /**
             * Returns the alias's private key, or null for an unknown alias; the password is
             * ignored.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.containsKey(alias) ? KEYS.get(alias).getPrivate() : null; }
            /**
             * Wraps the stored public key in an X.509-typed certificate whose encoding and public
             * key are the key's own. An unknown alias throws NullPointerException at KEYS.get.
             */
            @Override public Certificate engineGetCertificate(String alias) {
                PublicKey key = KEYS.get(alias).getPublic();
                return new Certificate("X.509") {
                    @Override public byte[] getEncoded() { return key.getEncoded(); }
                    @Override public void verify(PublicKey k) { }
                    @Override public void verify(PublicKey k, String provider) { }
                    @Override public String toString() { return "certificate of " + alias; }
                    @Override public PublicKey getPublicKey() { return key; }
                };
            }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            /**
             * Loading does nothing, because keys live only in KEYS, so a fresh Store already sees
             * every pair generated so far.
             */
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public int engineSize() { return KEYS.size(); }
            /**
             * A chain of exactly one, the same wrapper that engineGetCertificate builds.
             */
            @Override public Certificate[] engineGetCertificateChain(String alias) { return new Certificate[] {engineGetCertificate(alias)}; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * Keys and certificates cannot be imported; entries come only from Generator.
             */
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        }
    }
}
