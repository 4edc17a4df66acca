// Stand-in for Fragmentation (me.yokeyword.fragmentation): the global setup call. The real library can
// show a debug view of the fragment stack (BUBBLE) when debug is on; this stand-in has no such view.
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int BUBBLE = 1;

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    // takes the settings and keeps none: this stand-in has nothing they would change
    public static class FragmentationBuilder {
        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}
