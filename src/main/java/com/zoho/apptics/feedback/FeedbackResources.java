/*
 * Namespace of nested holder classes, one per Android resource kind, each with a private
 * constructor so that none can be instantiated. All of them are empty except styleable, whose one
 * public array holds seven int values.
 */
package com.zoho.apptics.feedback;

public final class FeedbackResources {
    private FeedbackResources() {}

    public static final class attr {
        private attr() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        private id() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class menu {
        private menu() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        public static final int[] styleableAttributes = {2130968644, 2130968655, 2130968658, 2130969598, 2130969599,
                2130969620, 2130969621};

        private styleable() {}
    }
}
