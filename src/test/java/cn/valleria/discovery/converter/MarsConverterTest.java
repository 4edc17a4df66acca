/*
 * Checks that MarsConverter turns every character listed in the asset data/mars.txt into a
 * different one and back again. It also converts one fixed phrase while leaving its ASCII part
 * unchanged.
 */
package cn.valleria.discovery.converter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class MarsConverterTest {

    @Test
    public void roundTripRestoresEveryTableCharacter() throws Exception {
        StringBuilder gb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("data/mars.txt"), "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            // Only the first character of each line is taken; an empty line would make charAt
            // throw.
            gb.append(line.charAt(0));
        }
        String mars = MarsConverter.gbToMars(gb.toString());
        for (int i = 0; i < gb.length(); i++) {
            // Comparing by index assumes gbToMars yields one character for each input character.
            assertNotEquals(gb.charAt(i), mars.charAt(i));
        }
        assertEquals(gb.toString(), MarsConverter.marsToGb(mars));
        assertEquals("莪嫒伱, ok!", MarsConverter.gbToMars("我爱你, ok!"));
    }
}
