/*
 * Holds seven integer constants in a nested class; they are set once, when that class is first
 * initialized.
 */
package com.google.android.gms.ads.d;

public final class AdResourceIds {

    public static final class ResourceIds {

        public static final int resourceIdFive;
        public static final int resourceIdFour;
        public static final int resourceIdOne;
        public static final int resourceIdSeven;
        public static final int resourceIdSix;
        public static final int resourceIdThree;
        public static final int resourceIdTwo;

        static {
            // These blank finals must each be assigned exactly once here. Because they have no
            // initializer, they are not constant variables, so callers read them at run time
            // instead of inlining them. The values rise by one from One to Seven.
            resourceIdOne = 2131689530;
            resourceIdTwo = 2131689531;
            resourceIdThree = 2131689532;
            resourceIdFour = 2131689533;
            resourceIdFive = 2131689534;
            resourceIdSix = 2131689535;
            resourceIdSeven = 2131689536;
        }
    }

}
