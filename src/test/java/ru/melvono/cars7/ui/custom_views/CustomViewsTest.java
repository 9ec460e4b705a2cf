/*
 * Inflates the charity screen's binding in a bare activity and checks its SegmentedButtonGroup
 * countCharity, which has four segments. Selection is judged by text colour: segment 1's starting
 * colour is taken as unchecked, and segment 0 starts selected because its colour differs.
 */
package ru.melvono.cars7.ui.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.databinding.ControllerCharityBinding;
import ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButton;
import ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /** The charity screen's four percent segments: one is selected; a tap reports it, setPosition does not. */
    @Test
    public void segmentedGroupSelectsOneSegment() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SegmentedButtonGroup group = ControllerCharityBinding.inflate(LayoutInflater.from(activity)).countCharity;
        List<String> taps = new ArrayList<>();
        // Each tap is recorded as "position:text", so a tap on segment 2 records "2:10%".
        group.setOnClickedButtonListener((button, position) -> taps.add(position + ":" + button.getText()));
        List<SegmentedButton> buttons = group.getButtons();
        assertEquals(4, buttons.size());
        int unchecked = buttons.get(1).getCurrentTextColor();
        assertNotEquals(unchecked, buttons.get(0).getCurrentTextColor());

        // The click reports through the listener. setPosition(3) moves the selection without a
        // report, and setPosition(4) is past the last of the four segments, so segment 3 stays
        // selected.
        buttons.get(2).performClick();
        group.setPosition(3);
        group.setPosition(4);

        assertEquals(List.of("2:10%"), taps);
        for (int i = 0; i < 4; i++) {
            // Only index 3 must have a colour other than unchecked, which shows that the group
            // keeps exactly one segment selected.
            assertEquals("segment " + i, i == 3, buttons.get(i).getCurrentTextColor() != unchecked);
        }
    }
}
