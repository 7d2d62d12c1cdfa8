/*
 * Drives DialogPick's date and area pickers inside a bare Robolectric activity. The tests check
 * which entries the wheels open on, how changing one wheel rebuilds the next, and what the OK
 * button passes to the listener. Each test opens a dialog, idles the main looper so posted work
 * settles, takes the newest dialog from ShadowDialog, and then works its wheels by resource id.
 * The date listener writes into the shared field picked. openDate clears that field before each
 * opening, so a value left over from an earlier dialog cannot satisfy an assertion.
 */
package com.norvavex.new_prophet.common.widget.dialogpick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.IRegisterEntity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile's birthday and hometown pickers: what the wheels open on, how they follow each
 * other, and what the OK button hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogPickTest {

    private Activity activity;
    private DialogPick picker;
    /**
     * Last date handed to the date listener; null means OK has produced nothing since the last
     * openDate.
     */
    private String picked;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        picker = new DialogPick(activity);
        // Registered once per test, so every date dialog opened later reports through this same
        // lambda.
        picker.setDatelistener(date -> picked = date);
    }

    private Dialog openDate(String date) {
        picked = null;
        // The second argument is a three-slot pattern joined by slashes, the same form in which
        // the dates below are written and come back.
        picker.showPickerDate(date, "%s/%s/%s");
        // Idling the main looper lets anything the dialog posted while showing run before its
        // views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recently shown dialog, so each openDate returns the new dialog rather
        // than an earlier, possibly dismissed one.
        return ShadowDialog.getLatestDialog();
    }

    private static void clickOk(Dialog dialog) {
        // The OK button is looked up inside the dialog's own view tree; the idle after the click
        // flushes follow-up posts such as a dismissal or a toast.
        dialog.findViewById(R.id.wheel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void birthdayWheelsOpenOnTheDateAndTheDayFollowsTheMonth() {
        Dialog dialog = openDate("1990/02/15");
        assertEquals(activity.getString(R.string.choolse_date),
                ((TextView) dialog.findViewById(R.id.wheel_title)).getText().toString());
        clickOk(dialog);
        assertEquals("1990/02/15", picked);
        assertFalse(dialog.isShowing());

        // The 31st moved to February of a leap year becomes the 29th.
        dialog = openDate("2000/01/31");
        WheelView month = dialog.findViewById(R.id.whell_dialog_2);
        // The wheels opened on January for this date, so index 1 on the month wheel is February,
        // and the day wheel has to be rebuilt for it.
        month.setCurrentItem(1, true);
        // 2000 is divisible by 400, so under the Gregorian rule it is a leap year and the rebuilt
        // day list holds 29 entries.
        assertEquals(29, ((WheelDateAdapter) ((WheelView) dialog.findViewById(R.id.whell_dialog_3)).getViewAdapter())
                .getDatas().size());
        clickOk(dialog);
        assertEquals("2000/02/29", picked);

        // With no date set yet, the wheels open on the default date.
        dialog = openDate("");
        clickOk(dialog);
        // Compared with the adapter's own constant rather than a literal, so the check follows
        // whatever default the adapter declares.
        assertEquals(WheelDateAdapter.DEFULTDATE, picked);
    }

    @Test
    public void aBirthdayInTheFutureIsRefusedAndTheDialogStaysOpen() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Locale.US keeps the digits ASCII, and %02d pads month and day, so month 3 and day 5
        // become /03/05.
        String date = String.format(Locale.US, "%d/%02d/%02d", tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        Dialog dialog = openDate(date);
        clickOk(dialog);
        // Tomorrow's year differs from the year read fresh from the clock only when today is the
        // last day of the year, and that decides which outcome is expected.
        if (tomorrow.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            assertNull(picked);
            assertTrue(dialog.isShowing());
            // The refusal message is read from the message view inside the latest toast's own
            // view.
            assertEquals("出生日期不能在未来", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(R.id.message)).getText().toString());
        } else {
            // On 31 December the year wheel ends at this year, so tomorrow cannot be shown.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void hometownCityWheelFollowsTheProvinceAndOkGivesPositionsAndIds() {
        // Two provinces are parsed with Gson; the first has two sub-areas and the second has
        // three, so switching provinces changes the city count from 2 to 3.
        List<AreaEntity> areas = new Gson().fromJson(
                "[{\"id\":11,\"name\":\"北京\",\"sub\":[{\"id\":1101,\"name\":\"东城\"},{\"id\":1102,\"name\":\"西城\"}]},"
                        + "{\"id\":44,\"name\":\"广东\",\"sub\":[{\"id\":4401,\"name\":\"广州\"},{\"id\":4403,\"name\":\"深圳\"},"
                        + "{\"id\":4404,\"name\":\"珠海\"}]}]",
                new TypeToken<List<AreaEntity>>() { }.getType());
        // Single-slot arrays let the lambda store what it receives, because a lambda may not
        // assign to an enclosing local variable.
        IRegisterEntity[] chosen = new IRegisterEntity[1];
        int[][] result = new int[2][];
        picker.setArealistener((entity, positions, ids) -> {
            chosen[0] = entity;
            result[0] = positions;
            result[1] = ids;
        });
        // The int array gives the starting positions: province 0 and city 1.
        picker.showAreaPickerDialog(areas, "家乡", new int[]{0, 1});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("家乡", ((TextView) dialog.findViewById(R.id.wheel_title)).getText().toString());
        // Areas use only two wheels, so the third wheel is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.whell_dialog_3).getVisibility());
        WheelView province = dialog.findViewById(R.id.whell_dialog_1);
        WheelView city = dialog.findViewById(R.id.whell_dialog_2);
        assertEquals(1, city.getCurrentItem());

        // Another province lists its own cities, from the first one.
        province.setCurrentItem(1, true);
        assertEquals(3, city.getViewAdapter().getItemsCount());
        assertEquals(0, city.getCurrentItem());
        city.setCurrentItem(2);
        dialog.findViewById(R.id.wheel_ok).performClick();

        assertEquals("广东", chosen[0].getName());
        // Positions are list indexes ({1, 2}, the second province and its third city), while ids
        // are the entities' own ids from the JSON, 44 and 4404.
        assertArrayEquals(new int[]{1, 2}, result[0]);
        assertArrayEquals(new int[]{44, 4404}, result[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aProvinceWithoutCitiesOpensWithAnEmptyCityWheelAndOkKeepsItOpen() {
        // The first area has no sub key at all, and the dialog opens on it at position 0.
        List<AreaEntity> areas = new Gson().fromJson(
                "[{\"id\":81,\"name\":\"香港\"},{\"id\":11,\"name\":\"北京\",\"sub\":[{\"id\":1101,\"name\":\"东城\"}]}]",
                new TypeToken<List<AreaEntity>>() { }.getType());
        // A local flag that shadows the field of the same name; only whether the listener ran
        // matters in this test.
        boolean[] picked = new boolean[1];
        picker.setArealistener((entity, positions, ids) -> picked[0] = true);
        picker.showAreaPickerDialog(areas, "家乡", new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, ((WheelView) dialog.findViewById(R.id.whell_dialog_2)).getViewAdapter().getItemsCount());

        // With no city to select, OK neither calls the listener nor dismisses the dialog.
        dialog.findViewById(R.id.wheel_ok).performClick();
        assertFalse(picked[0]);
        assertTrue(dialog.isShowing());
    }
}
