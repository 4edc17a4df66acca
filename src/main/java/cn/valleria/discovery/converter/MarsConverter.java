/*
 * Converts text character by character between two parallel strings loaded once from an asset
 * file, where index i in one string pairs with index i in the other.
 */
package cn.valleria.discovery.converter;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 火星文转换：按字对照表（assets/data/mars.txt，每行一个简体字及其火星文），表外的字不变
 */
public class MarsConverter {
    private static String gbChars;
    private static String marsChars;

    public static String gbToMars(String text) {
        loadTable();
        return convert(text, gbChars, marsChars);
    }

    public static String marsToGb(String text) {
        loadTable();
        return convert(text, marsChars, gbChars);
    }

    /**
     * For each character, indexOf finds its first position in from, and the character at that
     * position in to is appended; a miss keeps the character, and a null text throws.
     */
    private static String convert(String text, String from, String to) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = from.indexOf(c);
            sb.append(index < 0 ? c : to.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Synchronized so that concurrent first calls read the file only once; later calls return at
     * the null check.
     */
    private static synchronized void loadTable() {
        if (gbChars != null) {
            return;
        }
        StringBuilder gb = new StringBuilder();
        StringBuilder mars = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Utils.getApp().getAssets().open("data/mars.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first two characters of each line are used, and a line shorter than two
                // characters throws StringIndexOutOfBoundsException.
                gb.append(line.charAt(0));
                mars.append(line.charAt(1));
            }
        } catch (IOException e) {
            // The tables are assigned only after a full read, so after a failure gbChars stays
            // null and the next call tries loading again.
            throw new RuntimeException(e);
        }
        gbChars = gb.toString();
        marsChars = mars.toString();
    }
}
