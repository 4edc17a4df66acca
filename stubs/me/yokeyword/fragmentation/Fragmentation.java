// Stand-in for Fragmentation (me.yokeyword.fragmentation): the global setup call. The real library can
// show a debug view of the fragment stack (BUBBLE) when debug is on; this stand-in has no such view.
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int BUBBLE = 1;

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}
