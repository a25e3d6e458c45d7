/*
 * Checks the app's start flow by launching LoadingActivity and following the activity that is
 * started next. A first start shows a sign-in page, where the account from World can sign in and
 * open MainActivity on the Mine tab. A wrong password leaves that page showing an error and starts
 * nothing. A later start after a successful sign-in opens MainActivity at once. The tab buttons
 * swap which fragment is shown, and visible() requires exactly one shown fragment.
 */
package com.dalsabex.visualintercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.widget.TextView;

import com.dalsabex.visualintercom.ui.base.MainActivity;
import com.dalsabex.visualintercom.ui.control.login.LoadingActivity;
import com.dalsabex.visualintercom.ui.control.message.MessageFragment;
import com.dalsabex.visualintercom.ui.control.mine.MineFragment;
import com.dalsabex.visualintercom.ui.control.more.MoreFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import standin.World;

public class StartTest extends AppTest {

    private JSONObject mAccount;

    @Before
    public void setUp() {
        // The account is read again before each test, and its userName is reused in the
        // wrong-password case.
        mAccount = World.get().account();
    }

    private Activity signInPage() throws Exception {
        AppDriver.launch(LoadingActivity.class);
        Activity page = AppDriver.follow(10000);
        assertNotNull("no sign-in page", page);
        // The view tagged "standin_sign_in" must be on the page, so a test stops here if some
        // other page came up first.
        assertNotNull(AppDriver.tagged(page, "standin_sign_in"));
        return page;
    }

    @Test
    public void startWithoutTokenSignsInAndLandsOnMineTab() throws Exception {
        MainActivity main = signIn();
        assertTrue(visible(main) instanceof MineFragment);
    }

    @Test
    public void wrongPasswordKeepsSignInPageWithError() throws Exception {
        Activity page = signInPage();
        AppDriver.signIn(page, mAccount.getString("userName"), "wrong");
        assertTrue(((TextView) AppDriver.tagged(page, "standin_error")).getText().length() > 0);
        // Null means no activity was started within 500, so a failed sign-in must not move on to
        // another page.
        assertEquals(null, AppDriver.nextStarted(500));
    }

    @Test
    public void laterStartWithValidTokenGoesStraightToMain() throws Exception {
        signIn();
        AppDriver.launch(LoadingActivity.class);
        Activity next = AppDriver.follow(10000);
        // String.valueOf(next) puts the class of the page that did start, or "null", into the
        // failure message.
        assertTrue(String.valueOf(next), next instanceof MainActivity);
    }

    @Test
    public void tabButtonsSwitchFragments() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.message_btn).performClick();
        // The result is not checked here; the call only stands between the click and the check of
        // the shown fragment.
        AppDriver.nextStarted(200);
        Fragment message = visible(main);
        assertTrue(message instanceof MessageFragment);
        main.findViewById(R.id.more_btn).performClick();
        AppDriver.nextStarted(200);
        assertTrue(visible(main) instanceof MoreFragment);
        main.findViewById(R.id.mine_btn).performClick();
        AppDriver.nextStarted(200);
        assertTrue(visible(main) instanceof MineFragment);
        main.findViewById(R.id.message_btn).performClick();
        AppDriver.nextStarted(200);
        // assertSame requires the first MessageFragment instance to be shown again, so coming back
        // to a tab must not create a new fragment.
        assertSame(message, visible(main));
    }

    /** The one fragment of the tab host that is not hidden. */
    private static Fragment visible(Activity a) {
        Fragment found = null;
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                // A second added fragment that is not hidden fails here. If no fragment is shown,
                // null is returned and the caller's instanceof check fails.
                assertEquals(null, found);
                found = f;
            }
        }
        return found;
    }
}
