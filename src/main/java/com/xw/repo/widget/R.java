package com.xw.repo.widget;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bounceDelay = 2130968679;
        public static final int damping = 2130968865;
        public static final int disableBounce = 2130968886;
        public static final int incrementalDamping = 2130969055;
        public static final int nestedScrollingEnabled = 2130969259;
        public static final int scrollOrientation = 2130969456;
        public static final int triggerOverScrollThreshold = 2130969751;

        private attr() {
        }
    }

    public static final class id {
        public static final int horizontal = 2131362368;
        public static final int vertical = 2131364581;

        private id() {
        }
    }

    public static final class styleable {
        public static final int BounceScrollView_bounceDelay = 0;
        public static final int BounceScrollView_damping = 1;
        public static final int BounceScrollView_disableBounce = 2;
        public static final int BounceScrollView_incrementalDamping = 3;
        public static final int BounceScrollView_nestedScrollingEnabled = 4;
        public static final int BounceScrollView_scrollOrientation = 5;
        public static final int BounceScrollView_triggerOverScrollThreshold = 6;
        public static final int[] BounceScrollView;

        private styleable() {
        }

        static {
            BounceScrollView = new int[] { 2130968679, 2130968865, 2130968886, 2130969055, 2130969259, 2130969456,
                    2130969751 };
        }
    }
}
