package com.calvodex.sdp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import com.calvodex.sdp.R;
import com.calvodex.sdp.utils.AppDelegate;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.ProgramB;
import stubs.assetserver.AssetServer;

/** B1 log in: the login form against the stand-in server, its properties, the post-login step, the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AssetServer server;

    @Before
    public void startServer() {
        server = AssetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void localTechnicianSignsInWithAnEncryptedPasswordAndTheDashboardOpens() throws Exception {
        // the stand-in sends a public key and accepts only the RSA-encrypted password
        Activity dashboard = ProgramB.loggedIn(server);

        for (int card : new int[]{R.id.manageAssetCard, R.id.addAssetCard, R.id.allAssetsCard, R.id.webRdpCard, R.id.syncCard})
            assertTrue(dashboard.findViewById(card).isShown());
        assertNotNull(((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.sdpSettingsMenuItem));
        AppDelegate app = AppDelegate.instance;
        assertTrue(app.getTokenManager().isActive());
        assertEquals(Set.of("AddingNewProduct", "CreateInventoryWS", "ModifyInventoryWS", "DeleteInventoryWS", "ViewInventoryWS", "SDAdmin"),
                app.getCurrentUser().getPermissions());
    }
}
